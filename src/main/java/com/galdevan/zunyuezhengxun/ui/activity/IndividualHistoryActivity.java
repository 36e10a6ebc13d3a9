/*
 * Lists past entries page by page in a pull-to-refresh list under a back-title bar. loadData picks
 * the page, the reply stores the server's totals and merges items into newsList, and
 * updateListState toggles pulling for more and the empty tip. A failed parse goes through
 * onRequestFail, which rolls page back. Tapping a row opens the history detail for that entry's
 * id.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.IndividualHistoryAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualHistoryActivity extends BackTitleActivity  implements XListView.IXListViewListener{
    XListView listView;
    TipsView tipsView;

    /**
     * page is one-based, totalNum and pageSize come from the last reply, and newsList holds every
     * loaded item in row order.
     */
    private IndividualHistoryAdapter adapter;
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;
    private List<NewsEntity> newsList = new ArrayList<>();
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, IndividualHistoryActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_individual_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("往期回顾");
        initViews();
       loadData(true);
    }

    private void initViews() {
        adapter = new IndividualHistoryAdapter(this);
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
                 // position 0 is the pull-to-refresh header
                 try {
                    // Any exception, whether from an out-of-range position or from starting the
                    // activity, is caught and ignored, so a bad tap does nothing.
                    startActivity(IndividualHistoryDetailActivity.createIntent(IndividualHistoryActivity.this, newsList.get(position - 1).getId()));
                } catch (Exception e) {
                     e.toString();
                }
            }
        });
    }
    /**
     * Load-more sends nothing once page * pageSize reaches totalNum. For example, with 12 items
     * and pageSize 10, page 1 allows a step to page 2 (10 < 12), but at page 2 it stops (20 >=
     * 12).
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            // every page has already been loaded
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                page++;
                Logger.e("加载下一页");
            }
        }
        // Stops the indicators before the request. After a refresh totalNum is 0, so pulling for
        // more stays off until the reply arrives.
        updateListState();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page",page);
        // Only the page number is sent, and each item keeps just its id and create_time.
        client.request("http://api.example/app/shares/pass_view", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<NewsEntity> tempList = new ArrayList<>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    // The server's counts replace the paging state that the next load-more check
                    // uses.
                    totalNum = data.getInt("total_num");
                    pageSize = data.getInt("page_num");
                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0 ; i < list.length() ;i++) {
                        JSONObject jsonObject  = (JSONObject)list.get(i);
                        NewsEntity entity = new NewsEntity();
                        entity.setId((String) jsonObject.get("id"));
                         entity.setDate((String)jsonObject.get("create_time"));
                        tempList.add(entity);
                    }
                    // Page one replaces newsList and later pages append to it; the adapter always
                    // gets the whole accumulated list.
                    if(page==1) {
                        newsList = tempList;
                        adapter.addItems(newsList, true);
                        Logger.e("重新刷新net");
                    }else {
                        newsList.addAll(tempList);
                        adapter.addItems(newsList,true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error goes through the same rollback as onRequestFail, so page is
                    // lowered and the list state refreshed.
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);
            }

            @Override
            public void onRequestFail() {
                // Undoes the increment from loadData. If loading page 3 fails, page returns to 2
                // and the next pull-up asks for page 3 again; page 1 is never lowered.
                if (page > 1) page--;
                updateListState();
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

    /**
     * With 12 items, pageSize 10 and page 2, 12 <= 20 turns pulling for more off and shows the
     * no-more toast, which page 1 never shows. The tip appears when the adapter is empty.
     */
    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        if (totalNum <= page * pageSize) {
            if(page >1)    showToast("没有更多了");
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }

        if (adapter.getCount() <= 0) {
            tipsView.showTips("暂无数据...");
        } else {
            tipsView.hideTips();
        }
    }
}
