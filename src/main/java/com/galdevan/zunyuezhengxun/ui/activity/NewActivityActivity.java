/*
 * Paged list of the latest activities with pull-to-refresh and load-more. loadActivities keeps
 * currentPage, totalNum and pageSize in step with the server: a refresh restarts at page 1, and
 * load-more advances only while items remain. Each response replaces or extends activityList,
 * which is handed to the adapter. finishLoading stops the list indicators, switches load-more on
 * or off from the totals, and shows an empty tip when the adapter has no rows. Tapping a row opens
 * the detail screen for that entity's id.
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
import com.galdevan.zunyuezhengxun.bean.NewActivityEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewActivityDetailActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.NewActivityAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewActivityActivity extends BackTitleActivity implements XListView.IXListViewListener {
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, NewActivityActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("最新活动");
        initListView();
        loadActivities(true);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_new_activity;
    }

    XListView listView;
    TipsView tipsView;

    private NewActivityAdapter adapter;
    /**
     * Pages count from 1. totalNum and pageSize are overwritten from each response's total_num and
     * page_num.
     */
    private int currentPage = 1;
    private int totalNum = 0;
    private int pageSize = 10;
    /**
     * Holds every loaded entity in display order. It is replaced on page 1, appended on later
     * pages, and indexed by row clicks.
     */
    private List<NewActivityEntity> activityList = new ArrayList<>();

    private void initListView() {
        adapter = new NewActivityAdapter(this);
        listView.setAdapter(adapter);
        Drawable drawable = getResources().getDrawable(R.drawable.f70707070_line);
        listView.setDivider(drawable);
        listView.setPullRefreshEnable(true);
        // Load-more starts disabled, and finishLoading turns it on once the totals show rows
        // beyond those loaded.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is reduced by one before indexing activityList, so the row at
                // position 1 opens the first entity.
                startActivity(NewActivityDetailActivity.getCallingIntent(NewActivityActivity.this, activityList.get(position - 1).getId()));
            }
        });
    }

    private void loadActivities(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            // Example with pageSize 10 and totalNum 25: on page 2, 20 < 25, so page 3 is
            // requested. On page 3, 30 >= 25, so loading stops with a toast.
            if (currentPage * pageSize >= totalNum) {
                showToast("没有更多了");
                finishLoading();
                return;
            } else {
                ++currentPage;
                Logger.e("加载下一页");
            }
        }
        // Runs before the request is sent. On a refresh totalNum is 0 here, so this disables
        // load-more until the response supplies the real total.
        finishLoading();

        ZHttpClient http = new ZHttpClient(this);
        RequestParams params = new RequestParams();
        // The page number is the only parameter sent; the page size comes back from the server as
        // page_num.
        params.put("page", currentPage);
        http.request("http://service.example/app/user/activity_list", params, new LoginedJsonHttpRespHandler(this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        listView.stopRefresh();
                        List<NewActivityEntity> list = new ArrayList<NewActivityEntity>();
                        try {
                            // A missing key anywhere in this block throws JSONException, which
                            // discards the whole page through onRequestFail.
                            JSONObject json = response.getJSONObject("data");
                            totalNum = json.getInt("total_num");
                            pageSize = json.getInt("page_num");
                            JSONArray jsonArray = json.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                NewActivityEntity entity = new NewActivityEntity();
                                entity.setId((String) jsonObject.get("id"));
                                entity.setContent((String) jsonObject.get("content"));
                                entity.setDate((String) jsonObject.get("create_time"));
                                entity.setTitle((String) jsonObject.get("title"));
                                entity.setImg((String) jsonObject.get("img_url"));
                                list.add(entity);
                            }
                            // currentPage still holds the page that was requested, so page 1
                            // replaces the list and later pages append to it. The adapter receives
                            // the full list in both cases.
                            if (currentPage == 1) {
                                activityList = list;
                                adapter.setData(activityList, true);
                                Logger.e("重新刷新net");
                            } else {
                                activityList.addAll(list);
                                adapter.setData(activityList, true);
                                Logger.e("加载下一页net");
                            }
                            finishLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure takes the same path as a failed request, so the page
                            // counter is rolled back.
                            onRequestFail();
                        }
                    }

                    @Override
                    public void onFail(JSONObject response) {
                        super.onFail(response);
                    }

                    @Override
                    public void onRequestFail() {
                        // Rolling back lets the next load-more request the same page again. Page 1
                        // is never decremented.
                        if (currentPage > 1) currentPage--;
                        finishLoading();
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        loadActivities(true);
    }

    @Override
    public void onLoadMore() {
        loadActivities(false);
    }

    /**
     * Compares the total against the rows the loaded pages can hold. With totalNum 25 and pageSize
     * 10, page 2 gives 25 > 20 and enables load-more, while page 3 gives 25 <= 30, disables it,
     * and shows the toast because the page is beyond 1.
     */
    protected void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        if (totalNum <= currentPage * pageSize) {
            if (currentPage > 1)
                showToast("没有更多了");
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        // Checks the adapter's row count rather than activityList, so the tip matches what the
        // list actually displays.
        if (adapter.getCount() <= 0) {
            tipsView.showTips("暂无数据...");
        } else {
            tipsView.hideTips();
        }
    }
}
