/*
 * Shows a paged list of notifications under a title set in onCreate, which wires the list and
 * starts loading page 1 at once; pull-to-refresh and load-more call loadData too. loadData moves
 * page and posts it, and its handler parses the reply into NotificationEntity objects, replacing
 * or extending entities before handing the list to the adapter. Every successful reply is applied,
 * whichever request it answers. updateListState keeps the indicators, load-more and empty tip in
 * step with page, pageSize and totalNum.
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
import com.galdevan.zunyuezhengxun.bean.NotificationEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.NotificationAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends BackTitleActivity implements XListView.IXListViewListener {

    // Bound by NotificationActivity$$ViewInjector
    XListView mVList;
    TipsView mVTips;
    private NotificationAdapter adapter;
    /**
     * page is 1-based; totalNum and pageSize are replaced by each successful reply and drive all
     * load-more checks.
     */
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;
    /**
     * Holds the shown notifications in list order; item clicks index it with position - 1.
     */
    private List<NotificationEntity> entities = new ArrayList<NotificationEntity>();

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        return intent;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("最新通知");
        initViews();
        // Runs after initViews, since the reply handler uses mVList and adapter.
        loadData(true);
    }

    private void initViews() {
        adapter = new NotificationAdapter(this);
        mVList.setAdapter(adapter);
        Drawable drawable = getResources().getDrawable(R.drawable.line);
        mVList.setDivider(drawable);
        mVList.setPullRefreshEnable(true);
        // Load-more stays off until updateListState finds more results than the loaded pages hold.
        mVList.setPullLoadEnable(false);
        mVList.setAutoLoadEnable(false);
        mVList.setXListViewListener(this);
        mVList.setRefreshTime(DateUtil.toStr());
        mVList.setFooterDividersEnabled(false);
        mVList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 offsets the one row the list places before the entries; the entry's
                // id goes to the detail screen along with the fixed argument "g".
                startActivity(WebDynamicDetailActivity.getCallingIntent(NotificationActivity.this, entities.get(position - 1).getId(), "g"));
            }
        });

    }

    /**
     * refresh resets to page 1. Otherwise page advances only while page * pageSize < totalNum. For
     * example, totalNum 15 and pageSize 10 allow page 2; after that, 20 >= 15 shows "no more".
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
            // Zeroing totalNum keeps load-more off until the reply brings the real count.
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            // Before any reply totalNum is 0, so load-more stops here.
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                page++;
                Logger.e("加载下一页");
            }
        }
        updateListState();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        // Only the page number is sent.
        requestParams.put("page", page);
        client.request("http://api.example/app/shares/notice_list", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mVList.stopRefresh();
                List<NotificationEntity> list = new ArrayList<NotificationEntity>();
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // These server counts replace the local ones before the list is built.
                    totalNum = data.getInt("total_num");
                    pageSize = data.getInt("page_num");
                    JSONArray array = data.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = (JSONObject) array.get(i);
                        NotificationEntity entity = new NotificationEntity();
                        // item.get throws JSONException for a missing key, so one incomplete item
                        // sends the whole reply to onRequestFail with nothing applied.
                        entity.setId((String) item.get("id"));
                        entity.setContent((String) item.get("title"));
                        entity.setDate((String) item.get("create_time"));
                        list.add(entity);
                    }
                    // page 1 replaces entities; later pages append, and the adapter gets the whole
                    // list each time.
                    if (page == 1) {
                        entities = list;
                        adapter.setData(entities,true);
                        Logger.e("重新刷新net");
                    } else {
                        entities.addAll(list);
                        adapter.setData(entities,true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is handled like a failed request, stepping page back.
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject json) {
                super.onFail(json);
            }

            @Override
            public void onRequestFail() {
                // Undoes loadData's page++; for example, a failed load of page 2 leaves page at 1,
                // so the next load-more asks for page 2 again.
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
     * Load-more is enabled only while totalNum > page * pageSize. The "no more" toast shows only
     * past page 1, and the empty tip follows the adapter count.
     */
    protected void updateListState() {
        mVList.stopRefresh();
        mVList.stopLoadMore();
        mVList.setRefreshTime(DateUtil.toStr("H:m:s"));
        // For example, with totalNum 15, page 2 and pageSize 10, 15 <= 20, so load-more turns off
        // and the toast shows.
        if (totalNum <= page * pageSize) {
            if (page > 1) {
                showToast("没有更多了");
            }
            mVList.setPullLoadEnable(false);
        } else {
            mVList.setPullLoadEnable(true);
        }
        if (adapter.getCount() <= 0) {
            mVTips.showTips("暂无数据...");
        } else {
            mVTips.hideTips();
        }
    }


}
