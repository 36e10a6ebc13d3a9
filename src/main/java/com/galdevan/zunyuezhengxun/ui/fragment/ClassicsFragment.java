/*
 * Shows a paged list of classics news fetched from a server, refreshed by pulling down and
 * extended by pulling up. loadNews picks the page to request, the response handler parses it into
 * NewsEntity objects and replaces or appends to newsList, and updateViews then syncs the list's
 * indicators, pull-up loading and the empty tip from currentPage, pageSize and totalNum. A tapped
 * row is marked read and opened in NewsActivity.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewsActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.ObserverAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassicsFragment extends BaseFragment implements XListView.IXListViewListener{

    XListView listView;
    TipsView tipsView;

    private ObserverAdapter adapter;

    /**
     * Paging state shared by loadNews, the response handler and updateViews; pageSize starts at 10
     * but each successful response overwrites it with page_num.
     */
    private int currentPage = 1;//默认加载第一页数据
    /**
     * Stays 0 until a response arrives and is reset to 0 on each refresh, so pull-up loading stays
     * off in between.
     */
    private int totalNum = 0;
    private int pageSize=10;
    private List<NewsEntity> newsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView binds listView and tipsView, and setupListView dereferences them, so it must
        // come after.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupListView();
        // Runs before onActivityCreated, when BaseFragment's viewTool is still unset; the refresh
        // path keeps currentPage at 1, so updateViews shows no toast here.
        loadNews(true);
        return view;
    }

    private void setupListView(){
        adapter = new ObserverAdapter(getActivity());
        listView.setAdapter(adapter);

        Drawable drawable = getResources().getDrawable(R.drawable.splitview_drawable_line);
        listView.setDivider(drawable);
        listView.setPullRefreshEnable(true);
        // Pull-up loading starts off; updateViews turns it on once totalNum exceeds the items the
        // loaded pages cover.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted by one because of the list header
                newsList.get(position-1).setRead("yes");
                adapter.notifyDataSetChanged();
                // Opens the clicked item, passing its id together with the classics type.
                startActivity(NewsActivity.getCallingIntent(getActivity(), NewsActivity.CLASSICS_TYPE,
                        newsList.get(position - 1).getId()));
            }
        });
    }

    private void loadNews(boolean isRefresh){
        if(isRefresh){
            currentPage = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        }else{
            // Example: with pageSize 10 and totalNum 25, on page 2 (20 < 25) page 3 is fetched,
            // but on page 3 (30 >= 25) nothing is requested.
            if (currentPage*pageSize >= totalNum) {
                showToast("没有更多了");
                updateViews();
                return;
            }
            currentPage++;
            Logger.e("加载下一页");
        }

        // Runs before the request goes out, so after a refresh pull-up loading is switched off
        // while totalNum is 0.
        updateViews();
        ZHttpClient client = new ZHttpClient(getActivity());
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", currentPage);
        requestParams.put("type", NewsActivity.CLASSICS_TYPE);
        client.request("http://news.example/app/shares/value", requestParams, new LoginedJsonHttpRespHandler(getActivity()){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                listView.stopRefresh();
                List<NewsEntity> pageNews=new ArrayList<>();
                try {
                    JSONObject jsonData=response.getJSONObject("data");
                    // A missing key throws JSONException, which is caught below. The list is then
                    // left unchanged and the request counts as failed.
                    totalNum=jsonData.getInt("total_num");
                    // Later paging checks use the server's page size instead of the local one.
                    pageSize=jsonData.getInt("page_num");
                    JSONArray jsonArray=jsonData.getJSONArray("list");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonNews=(JSONObject)jsonArray.get(i);
                        NewsEntity newsEntity=new NewsEntity();
                        // Each field is cast to String, so the server must send these values as
                        // JSON strings.
                        newsEntity.setId((String)jsonNews.get("id"));
                        newsEntity.setContent((String) jsonNews.get("title"));
                        newsEntity.setDate((String)jsonNews.get("create_time"));
                        newsEntity.setImg((String)jsonNews.get("img_url"));
                        newsEntity.setRead((String)jsonNews.get("is_read"));

                        pageNews.add(newsEntity);
                    }

                    // Page 1 swaps in a new list, dropping earlier items; later pages append to
                    // the current one.
                    if (currentPage == 1) {
                        newsList = pageNews;
                        adapter.setData(newsList, true);
                        Logger.e("重新刷新net");
                    } else {
                        newsList.addAll(pageNews);
                        adapter.setData(newsList, true);
                        Logger.e("加载下一页net");
                    }

                    updateViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);
            }

            @Override
            public void onRequestFail() {
                // Undoes the increment made in loadNews, so the next pull-up requests the same
                // page again; page 1 is never lowered.
                if (currentPage > 1) currentPage--;
                updateViews();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadNews(true);

    }

    @Override
    public void onLoadMore() {
        loadNews(false);
    }

    protected void updateViews() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        // Same bound as in loadNews: once currentPage*pageSize reaches totalNum, no further page
        // can be pulled.
        if (totalNum<=(currentPage*pageSize)) {
            if(currentPage>1){
                showToast("没有更多了");
            }
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }

        // The tip is driven by the adapter's count, not by newsList, so it shows whenever the
        // adapter holds no rows.
        if (adapter.getCount() <= 0) {
            tipsView.showTips("暂无数据...");
        } else {
            tipsView.hideTips();
        }
    }
}
