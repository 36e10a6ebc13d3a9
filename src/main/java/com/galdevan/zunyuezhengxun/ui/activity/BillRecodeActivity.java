/*
 * Shows a paged list of bill records fetched from the server. onCreate sets up the XListView and
 * loads page one. Pull-to-refresh and load-more callbacks both go through loadBills, which moves
 * currentPage, posts it as "page", and on success replaces or extends records and pushes them to
 * the adapter. updateListState runs after every state change: it stops the spinners, enables
 * load-more only while loaded pages fall short of totalCount, and toggles the empty tips. The
 * records list is shared between the response handler and the item click listener that indexes it.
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
import com.galdevan.zunyuezhengxun.bean.CommonEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.BillRecodeAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillRecodeActivity extends BackTitleActivity implements XListView.IXListViewListener {

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, BillRecodeActivity.class);
        return intent;
    }

    XListView listView;
    TipsView tipsView;
    private BillRecodeAdapter adapter;
    /**
     * One-based page number sent to the server. It is incremented before a load-more request and
     * rolled back if that request fails.
     */
    private int currentPage = 1;
    /**
     * Total record count from the server's "total_num". It stays 0 until the first response, so
     * load-more stays disabled until then.
     */
    private int totalCount = 0;
    /**
     * Overwritten by the server's "page_num" on each successful response; 10 applies only before
     * the first one.
     */
    private int pageSize = 10;

    private List<CommonEntity> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发票记录");
        initList();
        loadBills(true);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_bill_recode;
    }

    private void initList() {
        adapter = new BillRecodeAdapter(this);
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
                // Shifts position down by one to index records, so position 0 is treated as a row
                // that is not a record.
                startActivity(BillDetailActivity.newIntent(BillRecodeActivity.this).putExtra("id", records.get(position - 1).getId()));
            }
        });
    }

    /**
     * A refresh resets to page one. Otherwise nothing is requested once the loaded pages cover
     * totalCount: for example, page 2 with pageSize 10 and totalCount 20 gives 20 >= 20.
     */
    private void loadBills(boolean refresh) {
        if (refresh) {
            currentPage = 1;
            totalCount = 0;
            Logger.e("重新刷新");
        } else if (currentPage * pageSize >= totalCount) {
            showToast("没有更多了");
            updateListState();
            return;
        } else {
            currentPage += 1;
            Logger.e("加载下一页");
        }

        // Runs before the response arrives, so the spinners stop at once and pull-load is
        // re-checked against the new currentPage.
        updateListState();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", currentPage);
        client.request("http://server.example/app/user/user_bill_record_list", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<CommonEntity> moreBills = new ArrayList<>();
                JSONArray jsonArray;
                try {
                    JSONObject data = response.getJSONObject("data");
                    // Later paging arithmetic uses these server values rather than the local
                    // defaults.
                    totalCount = data.getInt("total_num");
                    pageSize = data.getInt("page_num");
                    jsonArray = data.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        CommonEntity bill = new CommonEntity();
                        bill.setId((String) json.get("id"));
                        bill.setTitle((String) json.get("bill_head"));
                        bill.setDate((String) json.get("create_time"));
                        bill.setMoney((String) json.get("money"));
                        bill.setStatus((String) json.get("status"));
                        moreBills.add(bill);
                    }
                    // Page one replaces the list reference, so a refresh drops earlier pages.
                    // Later pages are appended to the same list.
                    if (currentPage == 1) {
                        records = moreBills;
                        adapter.setData(records, true);
                        Logger.e("重新刷新net");
                    } else {
                        records.addAll(moreBills);
                        adapter.setData(records, true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject json) {
                super.onFail(json);
            }

            @Override
            public void onRequestFail() {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again.
                if (currentPage > 1) currentPage--;
                updateListState();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadBills(true);
    }

    @Override
    public void onLoadMore() {
        loadBills(false);
    }

    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        // With totalCount 25 and pageSize 10, page 2 gives 25 > 20 and load-more stays enabled.
        // Page 3 gives 25 <= 30, so it is disabled, and a toast shows because page 3 is past the
        // first page.
        if (totalCount <= currentPage * pageSize) {
            if (currentPage > 1)
                showToast("没有更多了");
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
