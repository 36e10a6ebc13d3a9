/*
 * Shows a paged list of NewsActivity.OBSERVE_TYPE news entries, with pull-to-refresh, pull-up
 * paging and tap-to-open. loadData picks the page, the reply replaces or extends newsList, and
 * updateFooter enables paging from currentPage, pageSize and totalCount. A refresh counter tags
 * each request, so replies from an earlier refresh are dropped. Tapping a row marks it read
 * locally before opening its detail screen.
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

public class ObserverFragment extends BaseFragment implements XListView.IXListViewListener{
    XListView listView;
    TipsView tipsView;
    private ObserverAdapter adapter;
    private int currentPage = 1;
    private int totalCount = 0;
    private int pageSize = 10;
    /**
     * Each forced load increments this. A request captures the value in refreshNo, and its reply
     * is used only if the counter still matches.
     */
    private int refreshes = 0;
    private List<NewsEntity> newsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        loadData(true);
        return v;
    }

    private void initView(){
        adapter = new ObserverAdapter(getActivity());
        listView.setAdapter(adapter);
        Drawable divider = getResources().getDrawable(R.drawable.f70707070_line);
        listView.setDivider(divider);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());

        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is one past the newsList index, so a tap at position 1 marks and opens
                // newsList.get(0). The read flag is set locally and redrawn through
                // notifyDataSetChanged before NewsActivity starts with the entry's id.
                newsList.get(position-1).setRead("yes");//设置为已读
                adapter.notifyDataSetChanged();
                startActivity(NewsActivity.getCallingIntent(getActivity(), NewsActivity.OBSERVE_TYPE, newsList.get(position-1).getId()));
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData(boolean force){
        // Forced loads reset to page 1 and bump refreshes. Otherwise, with size 10, page 3 and
        // total 30, the check 30 >= 30 reports no more; with total 35 it moves to page 4.
        if(force){
            currentPage = 1;
            totalCount = 0;
            refreshes++;
            Logger.e("重新刷新");
        }else if(currentPage*pageSize >= totalCount){
            showToast("没有更多了");
            updateFooter();
            return;
        }else{
            currentPage++;
            Logger.e("加载下一页");
        }
        updateFooter();

        ZHttpClient client = new ZHttpClient(getActivity());
        RequestParams params = new RequestParams();
        params.put("page", currentPage);
        params.put("type", NewsActivity.OBSERVE_TYPE);
        // Final so the anonymous handler can compare it against refreshes when the reply arrives.
        final int refreshNo = refreshes;
        client.request("http://api.example/app/shares/value", params, new LoginedJsonHttpRespHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Example: refresh A is sent with refreshNo 1. A second refresh raises refreshes
                // to 2 and sends B. When A answers, 1 != 2, so A's rows cannot overwrite B's page
                // 1. Load-more requests reuse the current number.
                if (refreshNo != refreshes) return; // a later refresh replaced this request
                listView.stopRefresh();
                List<NewsEntity> tempList = new ArrayList<>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    totalCount = data.getInt("total_num");
                    pageSize = data.getInt("page_num");
                    JSONArray jsonArray = data.getJSONArray("list");
                    for(int i = 0;i < jsonArray.length();i++){
                        JSONObject tempJson = (JSONObject) jsonArray.get(i);
                        NewsEntity entity = new NewsEntity();
                        // The casts require string values; a missing key throws JSONException,
                        // which is handled below.
                        entity.setId((String) tempJson.get("id"));
                        entity.setContent((String) tempJson.get("title"));
                        entity.setDate((String) tempJson.get("create_time"));
                        entity.setImg((String) tempJson.get("img_url"));
                        entity.setRead((String) tempJson.get("is_read"));
                        tempList.add(entity);
                    }
                    //第一页
                    if(currentPage == 1){
                        newsList = tempList;
                        adapter.addItems(newsList, true);
                        Logger.e("重新刷新net");
                    }else{
                        newsList.addAll(tempList);
                        adapter.addItems(newsList, true);
                        Logger.e("加载下一页net");
                    }
                    updateFooter();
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
                // Undoes loadData's page increment after a failure or a malformed reply, so the
                // same page is retried; page 1 stays.
                if (currentPage > 1) currentPage--;
                updateFooter();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }
    protected void updateFooter(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        // Same rule as loadData: paging stays on while totalCount exceeds loaded rows, e.g. total
        // 35, page 3 and size 10 give 35 > 30.
        if(totalCount<=currentPage*pageSize){
            if(currentPage > 1)showToast("没有更多了");
            listView.setPullLoadEnable(false);
        }else{
            listView.setPullLoadEnable(true);
        }

        // The empty tip is decided by the adapter's count after the reply has been merged.
        if(adapter.getCount() <= 0){
            tipsView.showTips("暂无数据...");
        }else{
            tipsView.hideTips();
        }
    }

}
