/*
 * Shows the user's optional share list as a paged, editable list in which entries can be marked
 * and then deleted in one request. onCreate wires the listeners in initViews and loads page 1.
 * Pull-to-refresh and load-more both go through loadData, whose response handler fills the shared
 * entities list and hands it to the adapter. Selection is kept as status "s" on each NewsEntity;
 * the select-all checkbox, the adapter callback and the delete handler all read or write it.
 * updateViews keeps the load-more switch and the empty-state tip in step with page, pageSize and
 * totalNum.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.OptionalEditAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑自选
 */
public class OptionalEditActivity extends BaseActivity implements XListView.IXListViewListener {

    // 标题布局相关
    View leftView;
    View rightView;
    /**
     * 1-based page last requested. It is reset to 1 on refresh and advanced only while totalNum
     * shows that more rows remain.
     */
    private int page = 1;
    /**
     * Total row count reported by the server. It stays zero until the first response, so paging
     * treats the list as exhausted before then.
     */
    private int totalNum = 0;
    /**
     * Rows per page. It starts at 10 and is replaced by the server's page_num on each successful
     * response.
     */
    private int pageSize = 10;
    /**
     * Backing list shared by the loader, the select-all handler and the selection counter. It is
     * cleared on page 1 and appended to on later pages.
     */
    private List<NewsEntity> entities = new ArrayList<>();


    TipsView tipsView;
    XListView listView;
    TextView deleteView;
    CheckBox selectCheckBox;

    private OptionalEditAdapter adapter;

    /**
     * Builds an explicit intent for this screen; callers start it themselves.
     */
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, OptionalEditActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑自选");
        initViews();
        // Starts with a refresh so page and totalNum are reset before the first request.
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_edit;
    }

    private void initViews() {

        // The adapter calls this when an item's selection changes. It recounts the entries whose
        // status is "s" and shows that count on the delete button, so three marked rows give
        // 删除(3).
        OptionalEditAdapter.Count  selectionListener=new OptionalEditAdapter.Count() {
            @Override
            public void onSelectionChanged() {
                int selectedCount=0;
                for(int i=0;i<entities.size();i++) {
                    if("s".equals(entities.get(i).getStatus())){
                        selectedCount++;
                    }
                }
                deleteView.setText("删除" + "(" + selectedCount + ")");
            }
        };

        adapter = new OptionalEditAdapter(this,selectionListener);
        listView.setAdapter(adapter);

		/* 底部线 */
        Drawable divider = getResources().getDrawable(R.drawable.divider_select);
        listView.setDivider(divider);

		/* 设置下拉刷新和上拉加载 */
        listView.setPullRefreshEnable(true);
        // Load-more starts disabled; updateViews turns it on once totalNum exceeds page *
        // pageSize.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);

        // 返回
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title view, like the left one, only closes the screen.
        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZHttpClient client = new ZHttpClient(OptionalEditActivity.this);

                // Builds a comma-separated string from the codes of items marked "s". For example,
                // marked codes A and B give "A,B". With nothing marked, the empty string is sent.
                StringBuffer del_code =new StringBuffer();
                String  del_code_s="";
                List<NewsEntity> list=adapter.getItems();
                for(int i=0;i<list.size();i++){
                     String status=list.get(i).getStatus();
                    if(status!=null&&status.equals("s")){
                        del_code.append(list.get(i).getCode());
                        del_code.append(",");
                    }
                }
                // The length check keeps substring from receiving -1 when nothing was selected;
                // otherwise it trims the trailing comma.
                if(del_code.length()>0){
                    del_code_s=del_code.substring(0,del_code.length()-1);
                }
                Logger.e("del"+del_code_s);

                RequestParams params = new RequestParams();
                params.put("shares_code", del_code_s);
                client.request("http://api.example/app/shares/del_optional", params, new LoginedJsonHttpRespHandler(OptionalEditActivity.this) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // If the box was checked, unchecking it fires the select-all listener
                        // below, which clears every status. The counter is then reset and page 1
                        // is reloaded from the server.
                        selectCheckBox.setChecked(false);
                        deleteView.setText("删除(0)");
                        loadData(true);


                    }
                    @Override
                    public void onFail(JSONObject response) {
                        super.onFail(response);

                    }
                });

            }
        });
        // Checking marks every loaded entry "s" and shows the full count. Unchecking clears every
        // status and shows zero. Either way the list is handed back to the adapter.
        selectCheckBox.setOnCheckedChangeListener(new  CheckBox.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(entities!=null&&entities.size()!=0){
                        for(int i=0;i<entities.size();i++){
                            entities.get(i).setStatus("s");
                        }
                    }
                    adapter.setItems(entities);
                    deleteView.setText("删除"+"("+entities.size()+")");

                }else{
                    if(entities!=null&&entities.size()!=0){
                        for(int i=0;i<entities.size();i++){
                            entities.get(i).setStatus("");
                        }
                    }
                    adapter.setItems(entities);
                    deleteView.setText("删除" + "(" + 0 + ")");

                }
            }
        });

    }
    /**
     * A refresh resets to page 1. Otherwise it advances only while rows remain: with page 2,
     * pageSize 10 and totalNum 25, 20 < 25, so page 3 is requested, while totalNum 20 stops with a
     * toast.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateViews();
                return;
            }
            page++;
            Logger.e("加载下一页");
        }
        // Runs before the request, so on a refresh with totalNum 0 load-more stays disabled until
        // the response arrives.
        updateViews();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("page", page);
        client.request("http://api.example/app/shares/optional_shares", params, new LoginedJsonHttpRespHandler(this) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<NewsEntity> data = new ArrayList<>();

                JSONObject dataJson = null;
                try {
                    dataJson = response.getJSONObject("data");
                    // The server's totals overwrite totalNum and pageSize, which drive the next
                    // loadData and updateViews checks.
                    totalNum = dataJson.getInt("total_num");
                    pageSize = dataJson.getInt("page_num");

                    JSONArray listJson = dataJson.getJSONArray("list");
                    JSONObject item;
                    for (int i = 0; i < listJson.length(); i++) {
                        item = (JSONObject) listJson.get(i);
                        NewsEntity entity = new NewsEntity();
                        entity.setId((String) item.get("id"));
                        entity.setCode((String) item.get("shares_code"));
                        entity.setName((String) item.get("shares_name"));
                        entity.setType((String) item.get("shares_type"));
                        data.add(entity);
                    }
                    // Page 1 replaces the list; later pages are appended to it.
                    if (page == 1) {
                        entities.clear();
                        entities.addAll(data);
                        adapter.setItems(entities);
                        Logger.e("重新刷新net");
                    } else {
                        entities.addAll(data);
                        adapter.setItems(entities);
                        Logger.e("加载下一页net");
                    }
                    updateViews();

                } catch (JSONException e) {
                    // A malformed response is only printed, leaving entities and the views as they
                    // were.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);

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
     * Stops both the refresh and load-more indicators, then enables load-more only while totalNum
     * exceeds page * pageSize. For example, totalNum 25 on page 2 with size 10 keeps it on. Beyond
     * page 1 it toasts that there is no more. The empty tip shows when the adapter has no rows.
     */
    protected void updateViews() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));
        // 设置是否含有更多数据
        if (totalNum <= page * pageSize) {
            if (page > 1) {
                showToast("没有更多了");
            }
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        if (adapter.getCount() <= 0) {
            tipsView.showMessage("暂无数据...");
        } else {
            tipsView.hide();
        }
    }

}
