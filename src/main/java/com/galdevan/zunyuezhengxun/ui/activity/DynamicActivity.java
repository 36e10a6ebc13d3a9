/*
 * Shows a paged list of news entries that the user can narrow by keyword or by a type picked from
 * a popup under the title. Pull-to-refresh, load-more, typing in keywordEdit and choosing a popup
 * entry all end in loadData, which sets currentPage and sends the page number along with any
 * keyword and type. Each reply replaces or extends newsList and hands it to the adapter, and
 * updateListState then syncs the list footer and the empty-data tip. filterMode and typeFilter
 * carry the chosen filter between calls, so onRefresh and onLoadMore repeat the same query, and
 * the refreshes counter lets replies to superseded queries be ignored.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.DynamicAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Builds an intent for this screen with no extras.
     */
    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, DynamicActivity.class);
        return intent;
    }

    XListView listView;
    TipsView tipsView;
    View backView;
    TextView titleView;
    EditText keywordEdit;

    private DynamicAdapter adapter;
    private PopupWindow filterPopup;
    /**
     * 1-based page of the latest request. loadData sets it before sending, and onRequestFail steps
     * it back after a failed next page.
     */
    private int currentPage=1;
    /**
     * Total entries reported by the server. It is reset to 0 on every refresh, so load-more stays
     * off until the first reply arrives.
     */
    private int totalCount=0;
    /**
     * Entries per page, 10 until a reply overwrites it with the server's page_num. Together with
     * currentPage and totalCount it decides whether another page exists.
     */
    private int pageSize=10;
    /**
     * Generation counter raised on every refresh. Each request captures its value so that replies
     * to an older query can be told apart.
     */
    private int refreshes=0;
    /**
     * Entries shown so far. A page-1 reply replaces it, later pages append to it, and item clicks
     * index it by list position minus one.
     */
    private List<NewsEntity> newsList=new ArrayList<NewsEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("动态");
        // initViews must run first, because loadData calls updateListState, which uses listView,
        // tipsView and adapter.
        initViews();
        // The first load sends no keyword or type, matching the initial filterMode of normal.
        loadData(true,null,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    private void initViews(){
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter=new DynamicAdapter(this);
        listView.setAdapter(adapter);
        Drawable divider=getResources().getDrawable(R.drawable.f70707070_line);
        listView.setDivider(divider);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and is switched on only by updateListState, once a reply shows more
        // entries than the loaded pages hold.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.toStr());
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Click positions run one ahead of newsList indices, so position 1 reads
                // newsList.get(0). The entry is marked read and the adapter redrawn before the
                // detail screen opens with the entry's id and type.
                newsList.get(position - 1).setRead("yes");
                adapter.notifyDataSetChanged();
                startActivity(WebDynamicDetailActivity.getCallingIntent(DynamicActivity.this,newsList.get(position - 1).getId(),newsList.get(position-1).getType()));
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(titleView);
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including deleting the last character, restarts at page 1 with the
                // current text. The current typeFilter is sent along, so a chosen type stays in
                // force while searching.
                String keyword=editable.toString();
                // normal becomes search so that later refreshes keep the keyword. type mode is
                // left as it is.
                if(filterMode==TYPE.normal){
                    filterMode=TYPE.search;
                }
                loadData(true,keyword,typeFilter);
            }
        });
    }

    /**
     * normal sends no keyword or type. search and type both resend the keyword box text and
     * typeFilter on refresh and load-more.
     */
    private enum TYPE{
        normal,
        search,
        type
    }

    private TYPE filterMode=TYPE.normal;
    /**
     * One-letter type code chosen in the popup. Empty means no type, since loadData leaves out an
     * empty type parameter.
     */
    private String typeFilter="";

    /**
     * Builds a new popup on each title tap and shows it centred below parent. Every option shares
     * one listener, which maps the tapped id to a type code and title text and then reloads from
     * page 1.
     */
    private void showFilterPopup(View parent){
        View container= LayoutInflater.from(this).inflate(R.layout.pop_up_dynamic, null);
        container.setBackgroundColor(getResources().getColor(R.color.white));

        TextView vReport=(TextView) container.findViewById(R.id.tv_report);
        TextView vComment=(TextView) container.findViewById(R.id.tv_comment);
        TextView vRecord=(TextView) container.findViewById(R.id.tv_record);
        TextView vNotice=(TextView) container.findViewById(R.id.tv_notice);
        TextView vNotification=(TextView) container.findViewById(R.id.tv_announcement);
        TextView vInfo=(TextView) container.findViewById(R.id.info);
        TextView vDynamic=(TextView) container.findViewById(R.id.dynamic);
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // filterPopup holds the popup made by the latest call, which is the one showing
                // when an option is tapped.
                filterPopup.dismiss();

                // An id not listed below keeps type empty, which loadData treats as no type
                // filter.
                String type="";
                switch (view.getId()){
                    case R.id.info:
                        type="i";
                        titleView.setText("资讯");
                        break;
                    case R.id.dynamic:
                        // This option clears the type but still sets filterMode to type. With an
                        // empty typeFilter, later requests carry only the keyword.
                        type="";
                        titleView.setText("动态");
                        break;
                    case R.id.tv_report:
                        type="r";
                        titleView.setText("研报");
                        break;
                    case R.id.tv_comment:
                        type="c";
                        titleView.setText("点评");
                        break;
                    case R.id.tv_record:
                        type="u";
                        titleView.setText("记录");
                        break;
                    case R.id.tv_notice:
                        type="g";
                        titleView.setText("通告");
                        break;
                    case R.id.tv_announcement:
                        type="n";
                        titleView.setText("公告");
                        break;
                }

                // Storing the code and mode lets onRefresh and onLoadMore repeat this query. The
                // keyword box text is kept in the request.
                typeFilter=type;
                filterMode=TYPE.type;
                loadData(true,keywordEdit.getText().toString(),type);
            }
        };

        vReport.setOnClickListener(clickListener);
        vComment.setOnClickListener(clickListener);
        vRecord.setOnClickListener(clickListener);
        vNotice.setOnClickListener(clickListener);
        vNotification.setOnClickListener(clickListener);
        vInfo.setOnClickListener(clickListener);
        vDynamic.setOnClickListener(clickListener);

        filterPopup = new PopupWindow(container, 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        // With a background set, the focusable, outside-touchable popup closes on a tap outside it
        // or on the back key.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());

        // Offset that centres the 400-pixel popup under parent. For a 200-pixel title, xoff = 200
        // - 100 = 100, and showing at -xoff moves the popup 100 pixels left.
        int xoff=filterPopup.getWidth()/2-parent.getWidth()/2;
        filterPopup.update();
        filterPopup.showAsDropDown(parent, -xoff, 0);
    }

    /**
     * isRefresh true restarts from page 1, and false asks for the next page. keyword and type are
     * sent only when they are non-null and non-empty.
     */
    private void loadData(final boolean isRefresh, String keyword, String type){
        if (isRefresh) {
            currentPage=1;
            totalCount=0;
            refreshes++;
            Logger.e("重新刷新");
        }else{
            // There are no more pages once the loaded pages cover the total. At page 2 with 10 per
            // page and 20 in total, 2*10 >= 20, so nothing is requested and the page is not
            // advanced.
            if(currentPage*pageSize>=totalCount){
                showToast("没有更多了");
                updateListState();
                return;
            }
            currentPage++;
            Logger.e("加载下一页");
        }
        // Runs before the request so both indicators stop. After a refresh totalCount is 0, so
        // load-more is off while the request is in flight.
        updateListState();

        ZHttpClient client=new ZHttpClient(this);
        RequestParams params=new RequestParams();
        params.put("page",currentPage);

        if(keyword!=null&&!keyword.equals("")){
            params.put("qw",keyword);
        }
        if(type!=null&&!type.equals("")){
            params.put("type",type);
        }
        final int refreshNo=refreshes;
        client.request("https://service.example/app/shares/dynamic",
                params,
                new LoginedJsonHttpRespHandler(this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // A reply to a request made before a later refresh (new keyword or type)
                        // is stale and dropped.
                        if(refreshNo!=refreshes) return;
                        listView.stopRefresh();

                        List<NewsEntity> msgList=new ArrayList<NewsEntity>();
                        try {
                            JSONObject data=response.getJSONObject("data");
                            // The server's total and page size replace the local values and drive
                            // the next-page checks in loadData and updateListState.
                            totalCount=data.getInt("total_num");
                            pageSize=data.getInt("page_num");
                            JSONArray list=data.getJSONArray("list");
                            for(int i=0;i<list.length();i++){
                                JSONObject item=(JSONObject)list.get(i);
                                NewsEntity info=new NewsEntity();
                                info.setId((String) item.get("id"));
                                info.setContent((String) item.get("title"));
                                info.setDate((String)item.get("create_time"));
                                info.setType((String) item.get("type"));
                                info.setName((String) item.get("author"));
                                info.setRead((String) item.get("is_read"));
                                msgList.add(info);
                            }

                            // Page 1 replaces the list and later pages append to it. Either way,
                            // the whole list goes to the adapter with the flag true.
                            if(currentPage==1){

                                newsList=msgList;
                                adapter.addItems(newsList, true);
                                Logger.e("重新刷新net");
                            }else{

                                newsList.addAll(msgList);
                                adapter.addItems(newsList,true);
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
                        // Undoes the page advance so the next load-more asks for the same page
                        // again. Page 1 is never lowered.
                        if(currentPage>1) currentPage--;
                        updateListState();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current filter: both search and type resend the keyword box text and
        // typeFilter.
        switch (filterMode){
            case normal:
                loadData(true,null,null);
                break;
            case search:
            case type:
                loadData(true,keywordEdit.getText().toString(),typeFilter);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same filter choice as onRefresh, but asks loadData for the next page instead of
        // page 1.
        switch (filterMode){
            case normal:
                loadData(false,null,null);
                break;
            case search:
            case type:
                loadData(false,keywordEdit.getText().toString(),typeFilter);
                break;
        }
    }

    /**
     * Stops both indicators and stamps the time. It enables load-more only while totalCount
     * exceeds currentPage*pageSize, and shows the empty tip when the adapter has no rows. With 25
     * entries and 10 per page, page 2 leaves load-more on (25 > 20), while page 3 turns it off
     * with a toast (25 <= 30).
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
