/*
 * Shows the user's watch list of stocks in a pull-to-refresh list that is fetched page by page
 * from the server, and lets the user sort it by price or by a second column whose label switches
 * between total market value (总市值) and change (涨跌幅). loadData requests a page, and its handler
 * parses the items into OptionalEntity objects. It then replaces or extends entities, rebuilds six
 * sorted copies in sortEntities, and gives the adapter whichever list matches the current sort
 * state. The two sort buttons and the adapter's onMarketClick callback share priceSortType,
 * valueSortType and the second column's label, and these three together choose the list on screen.
 * initView has to run before loadData, because the handler and updateListState use the adapter and
 * the list settings it creates.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.OptionalEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.IndividualDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.OptionalEditActivity;
import com.galdevan.zunyuezhengxun.ui.activity.SearchActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.OptionalAdapter;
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

/**
 * Serves as the click listener for the find and edit views and as the XListView refresh and
 * load-more listener.
 */
public class OptionalFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {


    /**
     * Package-private so the generated view injector can assign them; they stay null until
     * injection, and initView dereferences all four.
     */
    View findView;

    View editView;

    XListView listView;

    TipsView tipsView;


    private TextView priceSortView;
    private TextView valueSortView;

    private OptionalAdapter adapter;

    /**
     * page is 1-based and counts the pages shown so far; totalNum and pageSize are overwritten by
     * each response, and together they decide whether another page exists.
     */
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;

    /**
     * Sort state of one column: up shows the descending list with arrow_down, down shows the
     * ascending list with arrow_up, and normal shows server order.
     */
    private enum Type {normal, up, down;}

    /**
     * Each sort button resets the other column's state before cycling its own, so a click leaves
     * at most one of these non-normal; wherever both are read, price is checked first.
     */
    private Type priceSortType = Type.normal;
    private Type valueSortType = Type.normal;

    /**
     * Kept in server order, with page 1 replacing it and later pages appended; it is the source of
     * the six sorted lists below.
     */
    private List<OptionalEntity> entities = new ArrayList<>();
    /**
     * Rebuilt by sortEntities after every successful load and passed straight to the adapter; each
     * descending list is the exact reverse of its ascending partner.
     */
    List<OptionalEntity> priceAscending = new ArrayList<>();
    List<OptionalEntity> priceDescending = new ArrayList<>();

    List<OptionalEntity> gainedDescending = new ArrayList<>();
    List<OptionalEntity> gainedAscending = new ArrayList<>();

    List<OptionalEntity> valueDescending = new ArrayList<>();
    List<OptionalEntity> valueAscending = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadData(true);
    }


    private void initView() {

        // When the list is empty the tips view appears, and tapping its icon opens search so the
        // user can add stocks.
        tipsView.setImageView(R.drawable.no_data_find);
        tipsView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.createIntent(getActivity()));
            }
        });

        // The sort header is inflated without a parent and added as a non-selectable header, so
        // taps on it do not reach the item click listener.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.header_stock_mine, null);
        listView.addHeaderView(viewHead, null, false);
        //两个button点击
        priceSortView = (TextView) viewHead.findViewById(R.id.tv_price);
        valueSortView = (TextView) viewHead.findViewById(R.id.tv_value);
        findView.setOnClickListener(this);
        editView.setOnClickListener(this);
        //涨跌幅的每条数据显示
        OptionalAdapter.IncreaseMarket increaseMarket = new OptionalAdapter.IncreaseMarket() {
            // Switches the second column's label and re-feeds the adapter; valueSortType is kept,
            // so an active value sort moves to the same direction in the other family. Example:
            // label 总市值 with valueSortType up becomes 涨跌幅, and the adapter gets gainedDescending.
            @Override
            public void onMarketClick() {
                // 总市值显示 涨跌幅顺序
                if (valueSortView.getText().equals("总市值")) {
                    //开始排序数据
                    valueSortView.setText("涨跌幅");
                    //价格没有升降序，只对后面的进行排序
                    switch (priceSortType) {
                        // valueSortType chooses the list only while the price column is unsorted;
                        // a price sort keeps its own list whatever the label says.
                        case normal:
                            switch (valueSortType) {
                                case normal:
                                    //价格和总市值都没有升降序，直接采用服务器数据
                                    adapter.addItems(entities, true);
                                    break;
                                case up:
                                    //涨跌幅升降序
                                    adapter.addItems(gainedDescending, true);
                                    break;
                                case down:
                                    adapter.addItems(gainedAscending, true);
                                    break;
                            }
                            break;
                        case up:
                            adapter.addItems(priceDescending, true);
                            break;
                        case down:
                            adapter.addItems(priceAscending, true);
                            break;
                    }
                } else {
                    //开始排序总市值
                    valueSortView.setText("总市值");
                    switch (priceSortType) {
                        case normal:
                            switch (valueSortType) {
                                case normal:
                                    adapter.addItems(entities, true);
                                    break;
                                case up:
                                    adapter.addItems(valueDescending, true);
                                    break;
                                case down:
                                    adapter.addItems(valueAscending, true);
                                    break;
                            }
                            break;
                        case up:
                            adapter.addItems(priceDescending, true);
                            break;
                        case down:
                            adapter.addItems(priceAscending, true);
                            break;
                    }
                }
            }

            @Override
            public String getDisplayMode() {
                return valueSortView.getText().toString();
            }//adapter 中使用

        };

        adapter = new OptionalAdapter(getActivity(), increaseMarket);
        //绑定了控件
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting 2 maps the clicked row past the two rows that come before the first
                // item, one of which is viewHead; items with status 未研究 do not open the detail
                // screen.
                if(!adapter.getItems().get(position - 2).getStatus().equals("未研究"))
                    startActivity(IndividualDetailActivity.newIntent(getActivity(),adapter.getItems().get(position - 2).getCode()));
            }
        });
        // Resets the value column first, then cycles normal→up→down→up, so after the first tap the
        // column alternates between descending and ascending and never returns to server order by
        // tapping.
        priceSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先将其他的重置
                resetValueSort();
                int drawableId = 0;
                switch (priceSortType) {
                    case normal:
                        priceSortType = Type.up;
                        drawableId = R.drawable.arrow_down;
                        adapter.addItems(priceDescending, true);
                        break;
                    case up:
                        priceSortType = Type.down;
                        drawableId = R.drawable.arrow_up;
                        adapter.addItems(priceAscending, true);
                        break;
                    case down:
                        priceSortType = Type.up;
                        drawableId = R.drawable.arrow_down;
                        adapter.addItems(priceDescending, true);
                        break;
                }
                if (drawableId != 0) {
                    // setCompoundDrawables draws the drawable within its bounds, so they are set
                    // to its minimum size first; without bounds the arrow would not show.
                    Drawable drawable = getResources().getDrawable(drawableId);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceSortView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    priceSortView.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        // Follows the same cycle as the price button after resetting the price column, but the
        // current label decides whether the value lists or the gain lists are shown; one
        // valueSortType serves both labels.
        valueSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先将其他的重置
                resetPriceSort();
                int drawableId = 0;
                if (valueSortView.getText().equals("总市值")) {
                    switch (valueSortType) {
                        case normal:
                            valueSortType = Type.up;
                            drawableId = R.drawable.arrow_down;
                            adapter.addItems(valueDescending, true);
                            break;
                        case up:
                            valueSortType = Type.down;
                            drawableId = R.drawable.arrow_up;
                            adapter.addItems(valueAscending, true);
                            break;
                        case down:
                            valueSortType = Type.up;
                            drawableId = R.drawable.arrow_down;
                            adapter.addItems(valueDescending, true);
                            break;
                    }
                    if (drawableId != 0) {
                        Drawable drawable = getResources().getDrawable(drawableId);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueSortView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        valueSortView.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    //显示的是涨跌幅类型
                    switch (valueSortType) {
                        case normal:
                            valueSortType = Type.up;
                            drawableId = R.drawable.arrow_down;
                            adapter.addItems(gainedDescending, true);
                            break;
                        case up:
                            valueSortType = Type.down;
                            drawableId = R.drawable.arrow_up;
                            adapter.addItems(gainedAscending, true);
                            break;
                        case down:
                            valueSortType = Type.up;
                            drawableId = R.drawable.arrow_down;
                            adapter.addItems(gainedDescending, true);
                            break;
                    }
                    if (drawableId != 0) {
                        Drawable drawable = getResources().getDrawable(drawableId);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueSortView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        valueSortView.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        });
        //刷新功能，但是没有更多的功能
        listView.setPullRefreshEnable(true);
        // Load-more starts off, and only updateListState switches it on, once a response reports
        // more items than the pages shown can hold.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vg_find://搜索
                startActivity(SearchActivity.createIntent(getActivity()));
                break;
            case R.id.vg_edit://编辑
                startActivity(OptionalEditActivity.newIntent(getActivity()));
                break;
        }
    }

    /**
     * A refresh restarts at page 1 with totalNum 0, while a load-more first checks whether the
     * pages shown already cover totalNum. Example: with pageSize 10 and totalNum 25, page 2 gives
     * 20 < 25, so page becomes 3 and page 3 is requested; at page 3, 30 ≥ 25 stops with the end
     * toast and sends no request.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                page++;
                Logger.e("加载下一页");
            }
        }
        // Runs before the request to stop any spinner and recompute load-more against the page
        // just set; after a refresh, totalNum is 0, so load-more stays off until the response
        // arrives.
        updateListState();

        LoginedJsonHttpRespHandler handler = new LoginedJsonHttpRespHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<OptionalEntity> tmp = new ArrayList<OptionalEntity>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    // The server's page size replaces the default of 10 and is used by all later
                    // paging checks.
                    totalNum = data.getInt("total_num");
                    pageSize = data.getInt("page_num");

                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = (JSONObject) list.get(i);
                        OptionalEntity obj = new OptionalEntity();
                        // The casts require every field to be a JSON string; any other JSON type
                        // throws ClassCastException, which the JSONException handler does not
                        // catch.
                        obj.setInId((String) item.get("id"));
                        obj.setCost((String) item.get("price"));
                        obj.setIncreaseMarket((String) item.get("gained"));
                        String value = (String) item.get("value");
                        // An empty value becomes "0" so sortEntities can parse it as a float;
                        // price and gained get no such default and must be numeric text.
                        if (value.equals("")) {
                            value = "0";
                        }
                        obj.setMarket(value);
                        obj.setCode((String) item.get("shares_code"));
                        obj.setType((String) item.get("shares_type"));
                        obj.setName((String) item.get("shares_name"));
                        obj.setStatus((String) item.get("status"));
                        tmp.add(obj);
                    }
                    /*
                     *  获取数据，开始添数据
                     */
                    if (page == 1) {
                        // Page 1 swaps in the new list; any later page is appended to the list
                        // built from earlier responses.
                        Logger.e("重新刷新net");
                        entities.clear();
                        entities = tmp;
                    } else {
                        entities.addAll(tmp);
                        Logger.e("加载下一页net");
                    }

                    // After re-sorting, the shown list keeps the user's sort: the price state
                    // first, then the value state read through the current label, and otherwise
                    // server order. Example: priceSortType normal, valueSortType down and label
                    // 涨跌幅 give gainedAscending.
                    sortEntities();
                    //依次为价格进行了排序，单个类型排序
                    if (priceSortType == Type.up) {
                        adapter.addItems(priceDescending, true);
                    } else if (priceSortType == Type.down) {
                        adapter.addItems(priceAscending, true);
                    } else if (valueSortType == Type.up) {
                        //根据显示值的类型
                        if (valueSortView.getText().equals("涨跌幅")) {
                            adapter.addItems(gainedDescending, true);
                        } else {
                            adapter.addItems(valueDescending, true);
                        }
                    } else if (valueSortType == Type.down) {
                        if (valueSortView.getText().equals("涨跌幅")) {
                            adapter.addItems(gainedAscending, true);
                        } else {
                            adapter.addItems(valueAscending, true);
                        }
                    } else {
                        adapter.addItems(entities, true);
                    }

                    // Runs after the adapter has its new items, so the empty hint reflects the new
                    // count.
                    updateListState();
                } catch (JSONException e) {
                    // On a JSON error the list is left untouched and the request counts as failed.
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
                // Undoes the page advance so the next load-more asks for the same page again; a
                // refresh at page 1 stays at 1.
                if (page > 1) page--;
                updateListState();
            }
        };

        ZHttpClient client = new ZHttpClient(getActivity());
        String url = "https://stockapp.example/app/shares/optional_shares";
        RequestParams params = new RequestParams();
        // Only the page number is sent; the server chooses the page size and returns it as
        // page_num.
        params.put("page", page);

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


    /**
     * Load-more stays on only while totalNum is larger than what the shown pages hold. Example:
     * with totalNum 25 and pageSize 10, page 2 gives 25 > 20 and keeps it on; page 3 gives 25 ≤
     * 30, so it turns off and the end toast shows because page > 1.
     */
    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        if (totalNum <= page * pageSize) {
            if (page > 1)
                showToast("没有更多了");
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }

        // An empty adapter shows the add-stock hint, whose icon opens search as set up in
        // initView.
        if (adapter.getCount() <= 0) {
            tipsView.showTips("暂无股票，点击添加");
        } else {
            tipsView.hideTips();
        }
    }


    /**
     * Called by the value button so that only one column carries a sort state and an arrow at a
     * time.
     */
    private void resetPriceSort() {
        priceSortType = Type.normal;
        priceSortView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Called by the price button for the same reason; the label of the value column is left as it
     * is.
     */
    private void resetValueSort() {
        valueSortType = Type.normal;
        valueSortView.setCompoundDrawables(null, null, null, null);
    }


    //冒泡排序得到各项升序列表，再反转得到降序列表
    private void sortEntities() {
        // Each of the three lists is sorted independently by its own field. All three sorts share
        // one O(n²) loop. An empty list empties the sorted copies.
        if (entities.size() == 0) {
            priceAscending.clear(); priceDescending.clear(); gainedAscending.clear();
            gainedDescending.clear(); valueAscending.clear(); valueDescending.clear();
            return;
        }

        // Each ascending list starts as a copy of entities in server order, and swapping only on
        // strictly greater keeps equal values in server order.
        priceAscending = new ArrayList<>(entities);
        gainedAscending  = new ArrayList<>(entities);
        valueAscending =  new ArrayList<>(entities);

        // Example with costs 3, 1, 2: pass 0 swaps to 1, 3, 2 and then 1, 2, 3; pass 1 finds
        // nothing to swap. Float.parseFloat throws NumberFormatException on non-numeric text,
        // which the JSONException handler does not catch.
        for (int i = 0; i < priceAscending.size(); i++) {
            for (int j = 0; j < priceAscending.size() - i - 1; j++) {
                if (Float.parseFloat(priceAscending.get(j).getCost()) > Float.parseFloat(priceAscending.get(j + 1).getCost())) {
                    OptionalEntity temp = priceAscending.get(j);
                    priceAscending.set(j, priceAscending.get(j + 1));
                    priceAscending.set(j + 1, temp);
                }
                if (Float.parseFloat(gainedAscending.get(j).getIncreaseMarket()) > Float.parseFloat(gainedAscending.get(j + 1).getIncreaseMarket())) {
                    OptionalEntity temp = gainedAscending.get(j);
                    gainedAscending.set(j, gainedAscending.get(j + 1));
                    gainedAscending.set(j + 1, temp);
                }
                if (Float.parseFloat(valueAscending.get(j).getMarket()) > Float.parseFloat(valueAscending.get(j + 1).getMarket())) {
                    OptionalEntity temp = valueAscending.get(j);
                    valueAscending.set(j, valueAscending.get(j + 1));
                    valueAscending.set(j + 1, temp);
                }
            }
        }

        // Reversed copies give descending order, so entries with equal values appear there in
        // reverse server order; for 1, 2, 3 priceDescending is 3, 2, 1.
        priceDescending = new ArrayList<>(priceAscending);
        Collections.reverse(priceDescending);
        gainedDescending = new ArrayList<>(gainedAscending);
        Collections.reverse(gainedDescending);
        valueDescending = new ArrayList<>(valueAscending);
        Collections.reverse(valueDescending);
    }
}
