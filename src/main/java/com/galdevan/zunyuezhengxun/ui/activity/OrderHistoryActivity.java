/*
 * Shows the user's past orders in a pull-to-refresh list that is loaded page by page from the
 * server. onCreate sets up the list and triggers a first refresh, and the list's refresh and
 * load-more gestures call back into loadData with true or false. page, total and pageSize are
 * shared between loadData, its response handler and updateView. loadData moves page before the
 * request, the handler replaces total and pageSize with the server's total_num and page_num and
 * rolls page back on failure, and updateView uses them to decide whether pulling up for more stays
 * enabled.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.OrderEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.OrderHistoryAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends BackTitleActivity implements
    XListView.IXListViewListener
{

    XListView                   listView;
    TipsView                    tipsView;

    private OrderHistoryAdapter adapter;
    /**
     * page starts at 1. total stays 0 until the first reply arrives, and each reply's page_num
     * overwrites pageSize.
     */
    private int                 page     = 1;
    private int                 total    = 0;
    private int                 pageSize = 10;
    /** 订单列表 **/
    private List<OrderEntity>  orders = new ArrayList<OrderEntity>();

    /**
     * 创建历史订单页面的intent
     * @param ctx 上下文环境
     */
    public final static Intent newIntent(Context ctx)
    {
        Intent intent = new Intent(ctx, OrderHistoryActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("历史订单");
        setupList();
        loadData(true);
    }

    @Override
    protected int getContentRes()
    {
        return R.layout.activity_order_history;
    }

    /**
     * 设置列表适配器和属性
     */
    private void setupList()
    {
        adapter = new OrderHistoryAdapter(this);
        listView.setAdapter(adapter);
        Drawable drawable = getResources().getDrawable(R.drawable.divider);
        listView.setDivider(drawable);
        listView.setPullRefreshEnable(true);
        // Pulling up starts disabled; updateView turns it on once total shows more rows than the
        // loaded pages hold.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
    }

    /**
     * 加载数据，刷新或加载更多
     * 
     * @param refresh true-刷新，false-加载更多
     */
    private void loadData(final boolean refresh)
    {
        // 刷新数据或者加载下一页数据
        if (refresh)
        {
            page = 1;
            total = 0;
            Logger.e("重新刷新");
        }
        else
        {
            // Load more stops once the loaded pages cover total. Example with total 25 and
            // pageSize 10: at pages 1 and 2 it moves on, because 10 and 20 are below 25. At page
            // 3, 30 is not below 25, so it shows the toast and returns without a request.
            if (page * pageSize >= total)
            {
                showToast("没有更多了");
                updateView();
                return;
            }
            else
            {
                page++;
                Logger.e("加载下一页");
            }
        }
        // Called before the request, so the refresh and load-more indicators are stopped and the
        // pull-up state matches the current page.
        updateView();

        String url = "https://server.example/app/user/user_history_order";
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);

        client.request(url, requestParams,
            new LoginedJsonHttpRespHandler(OrderHistoryActivity.this)
            {
                @Override
                public void onSuccess(JSONObject response)
                {
                    super.onSuccess(response);

                    listView.stopRefresh();

                    List<OrderEntity> list = new ArrayList<OrderEntity>();
                    try
                    {
                        JSONObject json = response.getJSONObject("data");
                        // The server's counts replace the local ones, so later load-more checks
                        // use its page size.
                        total = json.getInt("total_num");
                        pageSize = json.getInt("page_num");
                        JSONArray jsonArray = json.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject orderObj = (JSONObject) jsonArray.get(i);
                            OrderEntity order = new OrderEntity();
                            // Each of these keys must hold a JSON string for the casts to succeed.
                            order.setType((String) orderObj.get("type"));
                            order.setNumber((String) orderObj.get("number"));
                            order.setMoney((String) orderObj.get("money"));
                            order.setDate((String) orderObj.get("create_time"));
                            order.setStatus((String) orderObj.get("status"));
                            list.add(order);
                        }
                        // Page 1, whether the first load or a refresh, replaces the list; later
                        // pages are appended to it.
                        if (page == 1)
                        {
                            orders = list;
                            adapter.setData(orders, true);
                            Logger.e("重新刷新net");
                        }
                        else
                        {
                            orders.addAll(list);
                            adapter.setData(orders, true);
                            Logger.e("加载下一页net");
                        }
                        updateView();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        // Sends parse errors down the same path as a failed request, so the page
                        // advanced for this load is undone.
                        onRequestFail();
                    }
                }

                @Override
                public void onFail(JSONObject response)
                {
                    super.onFail(response);
                }

                @Override
                public void onRequestFail()
                {
                    // Undoes the page++ of a load more, so the next attempt asks for the same page
                    // again. page 1 is never lowered.
                    if (page > 1)
                        page--;
                    updateView();
                }

            });

    }

    @Override
    public void onRefresh()
    {
        loadData(true);
    }

    @Override
    public void onLoadMore()
    {
        loadData(false);
    }

    protected void updateView()
    {

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        // Uses the same coverage test as loadData. With total 25 and pageSize 10, pulling up stays
        // enabled at pages 1 and 2 and is switched off at page 3, which also shows the toast
        // because page is above 1.
        if (total <= page * pageSize)
        {
            if (page > 1)
                showToast("没有更多了");
            listView.setPullLoadEnable(false);
        }
        else
        {
            listView.setPullLoadEnable(true);
        }

        // An empty adapter shows the no-data tip; otherwise the tip is hidden.
        if (adapter.getCount() <= 0)
        {
            tipsView.showTips("暂无数据...");
        }
        else
        {
            tipsView.hide();
        }
    }
}
