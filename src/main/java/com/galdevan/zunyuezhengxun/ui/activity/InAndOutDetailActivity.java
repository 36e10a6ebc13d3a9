/*
 * Shows a paged list of account records, each with an amount, type, date and content. onRefresh
 * and onLoadMore both go through loadData, which sets currentPage and sends it as the only
 * parameter. On a reply, loadData replaces or extends entityList and hands it to the adapter, and
 * updateListState then syncs the footer and the empty tip. The refreshes counter marks each
 * restart from page 1 so replies to an older refresh are skipped. Tapping a row opens a detail
 * screen chosen by the row's type.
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
import com.galdevan.zunyuezhengxun.bean.InAndOutDetailEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.InAndOutDetailAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAndOutDetailActivity extends BackTitleActivity implements XListView.IXListViewListener {
    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, InAndOutDetailActivity.class);
        return intent;
    }

    XListView listView;
    TipsView tipsView;

    private InAndOutDetailAdapter adapter;
    private int currentPage=1;
    private int totalCount=0;
    /**
     * Records per page, 10 until a reply supplies page_num.
     */
    private int pageSize=10;
    /**
     * Raised on every refresh and captured by each request for the reply check.
     */
    private int refreshes=0;
    /**
     * Records loaded so far, in list order. A clicked row's position minus one indexes it.
     */
    private List<InAndOutDetailEntity> entityList=new ArrayList<InAndOutDetailEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收支明细");

        initViews();
        // The first load comes after initViews has created the adapter that updateListState reads.
        loadData(true);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_in_and_out_detail;
    }

    private void initViews(){
        adapter=new InAndOutDetailAdapter(this);
        listView.setAdapter(adapter);
        Drawable divider=getResources().getDrawable(R.drawable.f70707070_line);
        listView.setDivider(divider);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until updateListState sees more records than the loaded pages hold.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Positions run one ahead of entityList, so position 1 reads entityList.get(0).
                String type=entityList.get(position-1).getType();
                String urlId=entityList.get(position-1).getId();
                // Only the types 提现 and 奖励 open a detail screen, each given the record id. Any
                // other type ignores the tap.
                if(type.equals("提现")){
                    startActivity(WidthdrawDetailActivity.getStartIntent(InAndOutDetailActivity.this,urlId));
                }else if(type.equals("奖励")){
                    startActivity(InDetailActivity.newIntent(InAndOutDetailActivity.this,urlId));
                }

            }
        });
    }

    /**
     * A refresh resets to page 1 and a zero total. Load-more first checks currentPage*pageSize >=
     * totalCount. With 10 per page and 35 records, page 4 is the last (40 >= 35), so no fifth
     * request is sent.
     */
    private void loadData(final boolean isRefresh){
        if (isRefresh) {
            currentPage=1;
            totalCount=0;
            refreshes++;

            Logger.e("重新刷新");
        }else{
            if(currentPage*pageSize>=totalCount){
                showToast("没有更多了");
                updateListState();
                return;
            }
            currentPage++;
            Logger.e("加载下一页");
        }

        // Stops the indicators before the request. After a refresh, load-more is off because
        // totalCount is 0.
        updateListState();

        ZHttpClient client=new ZHttpClient(this);
        RequestParams params=new RequestParams();
        params.put("page",currentPage);

        final int refreshNo=refreshes;
        client.request("https://service.example/app/user/user_water_list",
                params,
                new LoginedJsonHttpRespHandler(this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if(refreshNo!=refreshes) return; // a later refresh replaced this request
                        listView.stopRefresh();

                        List<InAndOutDetailEntity> msgList=new ArrayList<InAndOutDetailEntity>();
                        try {
                            JSONObject data=response.getJSONObject("data");

                            // Server values replace totalCount and pageSize for the next-page
                            // checks.
                            totalCount=data.getInt("total_num");
                            pageSize=data.getInt("page_num");
                            JSONArray list=data.getJSONArray("list");

                            for(int i=0;i<list.length();i++){
                                JSONObject item=(JSONObject)list.get(i);
                                InAndOutDetailEntity info=new InAndOutDetailEntity();
                                info.setId((String) item.get("id"));
                                // The row content comes from each record's html field.
                                info.setContent((String) item.get("html"));
                                info.setDate((String)item.get("create_time"));
                                info.setType((String) item.get("type"));
                                info.setMoney((String) item.get("money"));


                                msgList.add(info);
                            }

                            // Page 1 replaces entityList and later pages append to it. The full
                            // list goes to the adapter each time.
                            if(currentPage==1){

                                entityList=msgList;
                                adapter.addItems(entityList, true);
                                Logger.e("重新刷新net");
                            }else{

                                entityList.addAll(msgList);
                                adapter.addItems(entityList,true);
                                Logger.e("加载下一页net");
                            }

                            updateListState();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error is treated like a failed request, which rolls back a
                            // next-page advance.
                            onRequestFail();
                        }
                    }

                    @Override
                    public void onFail(JSONObject response) {
                        super.onFail(response);
                    }

                    @Override
                    public void onRequestFail() {
                        // Steps back so the next load-more asks for the failed page again. Page 1
                        // stays as it is.
                        if(currentPage>1) currentPage--;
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
     * Uses the same rule as the page check: load-more is on only while totalCount exceeds
     * currentPage*pageSize, with a toast when a later page ends the list. The empty tip shows when
     * the adapter has no rows.
     */
    protected void updateListState(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        if(totalCount<=currentPage*pageSize){
            if(currentPage>1){
                showToast("没有更多了");
            }
            listView.setPullLoadEnable(false);
        }else{
            listView.setPullLoadEnable(true);
        }

        if(adapter.getCount()<=0){
            tipsView.showTips("暂无数据...");
        }else{
            tipsView.hideTips();
        }
    }
}
