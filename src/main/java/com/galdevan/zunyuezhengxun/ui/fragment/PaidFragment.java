/*
 * Shows a paged, pull-to-refresh list of the user's friends, requested from the server with
 * member_type set to member. loadData resets or advances page and sends the request. Its handler
 * turns each item into a MemberEntity holding name, role and end date, replaces members on page 1
 * or appends to it otherwise, and hands the adapter the whole list. updateListState runs before
 * each request and after each response: it stops the spinners, enables load-more only while items
 * remain, and shows an empty hint when the adapter has no rows.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.MemberEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.PaidMemberAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidFragment extends BaseFragment implements XListView.IXListViewListener {


    /**
     * Package-private so the generated injector can set them; initView and updateListState both
     * use them.
     */
    XListView listView;

    TipsView tipsView;

    private PaidMemberAdapter adapter;
    /**
     * page is 1-based; totalNum and pageSize are overwritten by each response.
     */
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;


    private List<MemberEntity> members = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paid;
    }

    /**
     * initView and the first load run right after super builds the view, so listView and tipsView
     * must already be bound when super returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        loadData(true);
        return v;
    }


    private void initView() {


        adapter = new PaidMemberAdapter(getActivity(), 0);
        listView.setAdapter(adapter);
        Drawable divider = getResources().getDrawable(R.drawable.line_gray);
        listView.setDivider(divider);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);

    }


    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            // Example: with pageSize 10 and totalNum 15, page 1 gives 10 < 15, so page 2 is
            // requested; after that, 20 ≥ 15 stops further loads.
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

        LoginedJsonHttpRespHandler handler = new LoginedJsonHttpRespHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();

                List<MemberEntity> tmp = new ArrayList<MemberEntity>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    totalNum = data.getInt("total_num");
                    pageSize = data.getInt("page_num");

                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = (JSONObject) list.get(i);
                        MemberEntity obj = new MemberEntity();
                        obj.setName(item.getString("user_name"));
                        obj.setRole(item.getString("member_type"));
                        // isNull covers both a missing key and a JSON null, and either one becomes
                        // an empty date.
                        obj.setDate(item.isNull("member_end_time") ? "" : item.getString("member_end_time"));
                        tmp.add(obj);
                    }

                    // Both branches give the adapter the full accumulated list, not just the newly
                    // loaded page.
                    if (page == 1) {
                        members = tmp;
                        adapter.addItems(members,true);
                        Logger.e("重新刷新net");
                    } else {
                        members.addAll(tmp);
                        adapter.addItems(members,true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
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
                // Undoes the page advance so that a failed load-more can be retried for the same
                // page.
                if (page > 1) page--;
                updateListState();
            }
        };

        ZHttpClient client = new ZHttpClient(getActivity());
        String url = "https://stockapp.example/app/user/my_friends";
        RequestParams params = new RequestParams();
        params.put("page", page);

        params.put("member_type", "member");
        client.request(url, params, handler);


    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }


    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        // Example: with totalNum 15 and pageSize 10, page 1 keeps load-more on; page 2 turns it
        // off and shows the end toast.
        if (totalNum <= page * pageSize) {
            if (page > 1)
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
