/*
 * Shows two stock lists in one XListView, chosen by a radio group: the individual list, fetched in
 * one request, and the outer list, fetched page by page and appended. Each response is parsed into
 * IndividualEntity objects and sorted into ascending and descending copies by price and by gain.
 * The adapter then gets whichever copy matches the current tab and sort state. Tapping a header
 * column cycles its sort and clears the other column's, so at most one sort is active.
 * updateListState keeps the load-more footer and the empty-data tips in step with totalCount,
 * pageNo and pageSize.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.IndividualEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.DynamicActivity;
import com.galdevan.zunyuezhengxun.ui.activity.IndexActivity;
import com.galdevan.zunyuezhengxun.ui.activity.IndividualDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.IndividualHistoryActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.IndividualAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndivitualFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * These eight fields are filled by IndivitualFragment$$ViewInjector, so they must stay
     * non-private and keep these names.
     */
    View historyView;
    View indexView;
    View dynamicView;
    RadioGroup typeGroup;
    RadioButton individualRadio;
    RadioButton outRadio;
    XListView listView;
    TipsView tipsView;
    private TextView priceSortView;
    private TextView gainSortView;

    private IndividualAdapter adapter;

    /**
     * Paging state for the outer list: pageNo is the last page asked for, and totalCount and
     * pageSize come from the last outer response. The individual refresh also resets pageNo and
     * totalCount, and updateListState reads all three.
     */
    private int pageNo = 1;
    private int totalCount = 0;
    private int pageSize = 10;

    /**
     * Starts as indi to match the first request made in onActivityCreated.
     */
    private ListType listType = ListType.indi;

    /**
     * At most one of these is not normal, because each column's click handler first resets the
     * other column.
     */
    private Type priceSortState = Type.normal;
    private Type gainSortState = Type.normal;

    /**
     * Raw lists in server order. The outer list holds every page loaded so far.
     */
    List<IndividualEntity> individualList = new ArrayList<>();
    List<IndividualEntity> outList = new ArrayList<>();

    /**
     * Sorted copies rebuilt by sortIndividualList and sortOutList after each response. An up state
     * shows a Desc copy and a down state shows an Asc copy.
     */
    List<IndividualEntity> individualPriceAsc = new ArrayList<>();
    List<IndividualEntity> individualPriceDesc = new ArrayList<>();
    List<IndividualEntity> individualGainDesc = new ArrayList<>();
    List<IndividualEntity> individualGainAsc = new ArrayList<>();
    List<IndividualEntity> outPriceAsc = new ArrayList<>();
    List<IndividualEntity> outPriceDesc = new ArrayList<>();
    List<IndividualEntity> outGainDesc = new ArrayList<>();
    List<IndividualEntity> outGainAsc = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_individual;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because the request callbacks use adapter and listView, which
        // it sets up.
        initViews();
        requestIndividualList(true);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The row layout is reused as the column header. It is added as non-selectable, so tapping
        // it does not fire the item click listener.
        View viewHead = inflater.inflate(R.layout.item_listview_individual,null);
        listView.addHeaderView(viewHead, null, false);
        priceSortView = (TextView) viewHead.findViewById(R.id.tv_current_price);
        gainSortView = (TextView) viewHead.findViewById(R.id.tv_gain);
        historyView.setOnClickListener(this);
        indexView.setOnClickListener(this);
        dynamicView.setOnClickListener(this);
        // Switching tabs always refetches that tab from page 1. The current sort state carries
        // over and picks which copy is shown.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_individual) {
                    listType = ListType.indi;
                    requestIndividualList(true);
                } else if(checkedId == R.id.rb_out) {
                    listType = ListType.out;
                    requestOutList(true);
                }
            }
        });
        adapter = new IndividualAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setPullRefreshEnable(true);
        // Load-more starts off. Only updateListState turns it on, and only when the outer list has
        // pages left.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset of 2 maps the clicked row to an adapter item, because rows ahead of
                // the first item include the sort header added above.
                startActivity(IndividualDetailActivity.newIntent(getActivity(), adapter.getItems().get(position-2).getCode()));
            }
        });

        priceSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the gain sort first keeps only one column sorting. The response
                // handlers rely on this when they check the price state before the gain state.
                resetGainSort();
                int image = 0;
                // The states cycle normal to up to down to up. Up shows the highest price first
                // (the Desc copy) with the up arrow, and down shows the Asc copy with the down
                // arrow.
                switch (priceSortState) {
                    case normal:
                        priceSortState = Type.up;
                        image = R.drawable.bg_sort_up;
                        if(listType == ListType.out) {
                            adapter.addItems(outPriceDesc, true);
                        } else {
                            adapter.addItems(individualPriceDesc, true);
                        }
                        break;
                    case up:
                        priceSortState = Type.down;
                        image = R.drawable.bg_sort_down;
                        if(listType == ListType.out) {
                            adapter.addItems(outPriceAsc, true);
                        } else {
                            adapter.addItems(individualPriceAsc, true);
                        }
                        break;
                    case down:
                        priceSortState = Type.up;
                        image = R.drawable.bg_sort_up;
                        if(listType == ListType.out) {
                            adapter.addItems(outPriceDesc, true);
                        } else {
                            adapter.addItems(individualPriceDesc, true);
                        }
                        break;
                }
                if(image != 0) {
                    Drawable drawable = getResources().getDrawable(image);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    priceSortView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    priceSortView.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        gainSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle as the price header: the price sort is cleared, up shows the Desc
                // copy by gain, and down shows the Asc copy.
                resetPriceSort();
                int image = 0;
                switch (gainSortState) {
                    case normal:
                        gainSortState = Type.up;
                        image = R.drawable.bg_sort_up;
                        if(listType == ListType.out) {
                            adapter.addItems(outGainDesc, true);
                        } else {
                            adapter.addItems(individualGainDesc, true);
                        }
                        break;
                    case up:
                        gainSortState = Type.down;
                        image = R.drawable.bg_sort_down;
                        if(listType == ListType.out) {
                            adapter.addItems(outGainAsc, true);
                        }else {
                            adapter.addItems(individualGainAsc, true);
                        }
                        break;
                    case down:
                        gainSortState = Type.up;
                        if(listType == ListType.out) {
                            adapter.addItems(outGainDesc, true);
                        } else{
                            adapter.addItems(individualGainDesc, true);
                        }
                        image = R.drawable.bg_sort_up;
                        break;
                }
                if(image != 0) {
                    Drawable drawable = getResources().getDrawable(image);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    gainSortView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    gainSortView.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three link views registered in initViews. Each opens its own activity.
        switch (v.getId()) {
            case R.id.tv_index:
                startActivity(IndexActivity.newIntent(getActivity()));
                break;
            case R.id.tv_history:
                startActivity(IndividualHistoryActivity.newIntent(getActivity()));
                break;
            case R.id.tv_dynamic:
                startActivity(DynamicActivity.createIntent(getActivity()));
                break;
        }
    }

    private void requestIndividualList(boolean isRefresh) {
        // The individual list has no paging. A refresh stops both indicators and keeps load-more
        // disabled.
        if(isRefresh) {
            pageNo = 1;
            totalCount = 0;
            Logger.e("重新刷新");
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
        final ZHttpClient client = new ZHttpClient(getActivity());
        client.request("https://stocks.example/app/shares/twenty_shares", null, new LoginedJsonHttpRespHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The list is refilled in place, so this response replaces the previous one rather
                // than appending to it.
                individualList.clear();
                try {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("list");
                    int i = 0;
                    while (i < jsonArray.length()){
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        IndividualEntity individualEntity = new IndividualEntity();
                        individualEntity.setCode((String) jsonObject.get("shares_code"));
                        individualEntity.setCost((String) jsonObject.get("price"));
                        individualEntity.setIncrease((String) jsonObject.get("gained"));
                        individualEntity.setInId((String) jsonObject.get("id"));
                        individualEntity.setMarket((String) jsonObject.get("value"));
                        individualEntity.setName((String) jsonObject.get("shares_name"));
                        individualEntity.setType((String) jsonObject.get("shares_type"));
                        individualList.add(individualEntity);
                        i++;
                    }
                    // The copies are sorted even when the other tab is visible, so they always
                    // match individualList.
                    sortIndividualList();
                    if(listType != ListType.indi) return; // the out list is shown now
                    // Price is checked before gain. Since only one state can be non-normal, this
                    // picks the single active sort, or server order when both are normal.
                    if(priceSortState == Type.up) {
                        adapter.addItems(individualPriceDesc, true);
                    } else if(priceSortState == Type.down) {
                        adapter.addItems(individualPriceAsc, true);
                    } else if(gainSortState == Type.up) {
                        adapter.addItems(individualGainDesc, true);
                    } else if(gainSortState == Type.down) {
                        adapter.addItems(individualGainAsc, true);
                    } else {
                        adapter.addItems(individualList, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);
            }
        });
    }

    // 冒泡排序：按价格和涨幅升序，降序列表为其反转
    private void sortIndividualList() {
        // Bubble sort that orders price and gain in one pass, since both copies have the same
        // length. After pass i, the last i+1 entries of each list are in their final place. For 3
        // items, j runs over 0..1, then 0..0, then not at all. An empty list empties the copies.
        if(individualList.size() != 0) {
            individualPriceAsc = new ArrayList<>(individualList);
            individualGainAsc = new ArrayList<>(individualList);
            for(int i = 0; i < individualPriceAsc.size(); i++) {
                for(int j = 0; j < individualPriceAsc.size() - i -1; j++) {
                    if(Float.parseFloat(individualPriceAsc.get(j).getCost()) > Float.parseFloat(individualPriceAsc.get(j+1).getCost())) {
                        IndividualEntity temp = individualPriceAsc.get(j);
                        individualPriceAsc.set(j, individualPriceAsc.get(j+1));
                        individualPriceAsc.set(j+1, temp);
                    }
                    if(Float.parseFloat(individualGainAsc.get(j).getIncrease()) > Float.parseFloat(individualGainAsc.get(j+1).getIncrease())) {
                        IndividualEntity temp = individualGainAsc.get(j);
                        individualGainAsc.set(j, individualGainAsc.get(j + 1));
                        individualGainAsc.set(j+1, temp);
                    }
                }
            }

            individualPriceDesc = new ArrayList<>(individualPriceAsc);
            Collections.reverse(individualPriceDesc);
            individualGainDesc = new ArrayList<>(individualGainAsc);
            Collections.reverse(individualGainDesc);
        } else {
            individualPriceAsc.clear(); individualPriceDesc.clear(); individualGainAsc.clear(); individualGainDesc.clear();
        }
    }

    /**
     * Same algorithm as sortIndividualList, applied to outList. Equal values are never swapped
     * because the test is strictly greater, so ties keep server order in the Asc copies and
     * reversed order in the Desc copies. Every cost and increase must parse as a float. For
     * example, prices 3, 1, 2 become 1, 2, 3 after pass 0, pass 1 swaps nothing, and the Desc copy
     * is 3, 2, 1.
     */
    private void sortOutList() {
        if(outList.size() != 0) {
            outPriceAsc = new ArrayList<>(outList);
            outGainAsc = new ArrayList<>(outList);
            for(int i = 0; i < outPriceAsc.size(); i++) {
                for(int j = 0; j < outPriceAsc.size() - i -1; j++) {
                    if(Float.parseFloat(outPriceAsc.get(j).getCost()) > Float.parseFloat(outPriceAsc.get(j+1).getCost())) {
                        IndividualEntity temp = outPriceAsc.get(j);
                        outPriceAsc.set(j, outPriceAsc.get(j+1));
                        outPriceAsc.set(j+1, temp);
                    }
                    if(Float.parseFloat(outGainAsc.get(j).getIncrease()) > Float.parseFloat(outGainAsc.get(j+1).getIncrease())) {
                        IndividualEntity temp = outGainAsc.get(j);
                        outGainAsc.set(j, outGainAsc.get(j + 1));
                        outGainAsc.set(j+1, temp);
                    }
                }
            }
            outPriceDesc = new ArrayList<>(outPriceAsc);
            Collections.reverse(outPriceDesc);
            outGainDesc = new ArrayList<>(outGainAsc);
            Collections.reverse(outGainDesc);
        } else {
            outPriceAsc.clear(); outPriceDesc.clear(); outGainAsc.clear(); outGainDesc.clear();
        }
    }

    private void resetPriceSort() {
        // Used when the other column is tapped. It drops the arrow as well as the state.
        priceSortState = Type.normal;
        priceSortView.setCompoundDrawables(null, null, null, null);
    }

    private void resetGainSort() {
        gainSortState = Type.normal;
        gainSortView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * A refresh restarts at page 1. Load-more advances pageNo only while pages remain. With
     * pageSize 10 and totalCount 25, page 1 moves to 2 (10 < 25), then to 3 (20 < 25). At page 3,
     * 30 >= 25, so the toast shows and no request is sent.
     */
    private void requestOutList(boolean isRefresh) {
        if(isRefresh) {
            pageNo = 1;
            totalCount = 0;
            Logger.e("重新刷新");
        } else {
            if((pageNo*pageSize)>=totalCount) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                pageNo++;
                Logger.e("加载下一页");

            }
        }
        // Runs before the request is sent. After a refresh totalCount is 0, so load-more stays off
        // until the response arrives.
        updateListState();
        ZHttpClient client = new ZHttpClient(getActivity());
        RequestParams requestParams = new RequestParams();
        // Only the page number is sent. The server's total_num and page_num then drive the next
        // paging decision.
        requestParams.put("page", pageNo);
        client.request("https://stocks.example/app/shares/outer_shares", requestParams, new LoginedJsonHttpRespHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<IndividualEntity> list = new ArrayList<>();
                try {
                    JSONObject json = response.getJSONObject("data");
                    // These override the defaults, so later comparisons of pageNo*pageSize use the
                    // server's page size.
                    totalCount = json.getInt("total_num");
                    pageSize = json.getInt("page_num");
                    JSONArray jsonArray = json.getJSONArray("list");
                    int i = 0;
                    while(i < jsonArray.length()) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        IndividualEntity individualEntity = new IndividualEntity();
                        individualEntity.setCode((String) jsonObject.get("shares_code"));
                        individualEntity.setCost((String) jsonObject.get("price"));
                        individualEntity.setIncrease((String) jsonObject.get("gained"));
                        individualEntity.setInId((String) jsonObject.get("id"));
                        individualEntity.setMarket((String) jsonObject.get("value"));
                        individualEntity.setName((String) jsonObject.get("shares_name"));
                        individualEntity.setType((String) jsonObject.get("shares_type"));
                        list.add(individualEntity);
                        i++;
                    }
                    // Page 1 replaces outList with the new list. Later pages are appended, so the
                    // sort below covers every page loaded so far.
                    if(pageNo == 1) {
                        outList.clear();
                        outList = list;
                        Logger.e("重新刷新net");
                    } else {
                        outList.addAll(list);
                        Logger.e("加载下一页net");
                    }
                    sortOutList();
                    if(listType != ListType.out) return; // the individual list is shown now
                    // Uses the same priority as the individual response: the active price sort,
                    // then the active gain sort, then server order.
                    if(priceSortState == Type.up) {
                        adapter.addItems(outPriceDesc, true);
                    } else if(priceSortState == Type.down) {
                        adapter.addItems(outPriceAsc, true);
                    } else if(gainSortState == Type.up) {
                        adapter.addItems(outGainDesc, true);
                    } else if(gainSortState == Type.down) {
                        adapter.addItems(outGainAsc, true);
                    } else {
                        adapter.addItems(outList, true);
                    }
                    // Runs after the adapter is updated, so the empty-data tips see the new item
                    // count.
                    updateListState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is treated like a failed request, which rolls back the page
                    // advance.
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);
            }

            @Override
            public void onRequestFail() {
                // Undoing the increment made in requestOutList means the next load-more asks for
                // the same page again. Page 1 is never decremented.
                if (pageNo > 1) pageNo--;
                updateListState();
            }
        });
    }

    @Override
    public void onRefresh() {
        if(listType == ListType.indi) {
            requestIndividualList(true);
        } else {
            requestOutList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Only the outer list pages. For the individual list, load-more is never enabled.
        if(listType == ListType.out) {
            requestOutList(false);
        }
    }

    /**
     * Stops both indicators and stamps the refresh time. Load-more is enabled only while
     * totalCount exceeds the rows covered so far: with 25 items and pageSize 10, page 2 enables it
     * (25 > 20), and page 3 disables it and shows the no-more toast because pageNo > 1.
     */
    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        if (totalCount > (pageNo * pageSize)) {
            listView.setPullLoadEnable(true);
        } else {
            if(pageNo > 1) {
                showToast("没有更多了");
            }
            listView.setPullLoadEnable(false);
        }
        // Counts the adapter's own items, so the header row added in initViews does not keep the
        // tips hidden.
        if (adapter.getCount() <= 0) {
            tipsView.show("暂无数据...");
        } else {
            tipsView.hide();
        }
    }

    /**
     * Sort state of one header column. normal means server order.
     */
    private enum Type {
        normal, up, down
    }

    /**
     * Which tab is showing. Response handlers only touch the adapter when their list is the one
     * shown.
     */
    private enum ListType {
        indi, out
    }
}
