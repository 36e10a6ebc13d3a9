/*
 * Searches entries of one type by keyword, with the type taken from the launching intent. Each
 * non-blank edit of the keyword field calls loadData for page 1, and pull-to-refresh and load-more
 * call it with the field's current text. loadData moves page and posts page, type and keyword; its
 * handler parses the reply into NewsEntity objects and replaces or extends entities before handing
 * the list to the adapter. The refreshes counter tags each request so onSuccess drops replies from
 * superseded ones. updateListState keeps the list indicators, load-more and empty tip in step with
 * page, pageSize and totalNum.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.NewsActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.ObserverAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInfoSearchActivity extends BaseActivity implements XListView.IXListViewListener {

    // Bound by NewInfoSearchActivity$$ViewInjector
    XListView mVList;
    EditText mVKeyword;
    View mVCancel;
    TipsView mVTips;

    private ObserverAdapter observerAdapter;
    /**
     * page is 1-based. totalNum and pageSize are overwritten by every successful response and drive
     * all load-more checks.
     */
    private int type = 0;
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;
    /**
     * Counts page-1 requests; loadData captures its value per request so onSuccess can tell
     * whether a newer one has started.
     */
    private int refreshes = 0;
    /**
     * Holds the shown entries in list order; item clicks index it with position - 1.
     */
    private List<NewsEntity> entities = new ArrayList<NewsEntity>();

    /**
     * The type extra is read back in onCreate, which falls back to 0 when it is absent.
     */
    public static final Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, NewInfoSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_info_search;
    }

    private void initViews() {
        observerAdapter = new ObserverAdapter(this);
        mVList.setAdapter(observerAdapter);
        Drawable drawable = getResources().getDrawable(R.drawable.line);
        mVList.setDivider(drawable);
        // Pull-to-refresh is on from the start; load-more stays off until updateListState finds
        // more results than the loaded pages hold.
        mVList.setPullRefreshEnable(true);
        mVList.setPullLoadEnable(false);
        mVList.setAutoLoadEnable(false);
        mVList.setXListViewListener(this);
        mVList.setRefreshTime(DateUtil.toStr());
        mVList.setFooterDividersEnabled(false);
        mVList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 offsets the one row the list places before the entries. The entry's
                // type string is parsed as an int, so a non-numeric type throws
                // NumberFormatException.
                startActivity(NewsActivity.getCallingIntent(NewInfoSearchActivity.this, Integer.parseInt(entities.get(position - 1).getType()), entities.get(position - 1).getId()));
            }
        });
        mVKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty or whitespace-only text sends no request. Every other change sends a fresh
                // page-1 request, and only the reply to the latest one is applied.
                if (keyword.equals("")||keyword.trim().equals("")){
                    return;
                }
                loadData(true,keyword,type);
            }
        });
        // The cancel view only closes the screen.
        mVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * refresh resets to page 1. Otherwise page advances only while more results remain. For
     * example, with totalNum 25 and pageSize 10, page 2 becomes 3 because 20 < 25; at page 3, 30 >=
     * 25 shows "no more".
     */
    private void loadData(boolean refresh, String keyword, int type) {
        if (refresh) {
            page = 1;
            totalNum = 0;
            // Bumped before the request goes out, so a reply still pending from an earlier request
            // fails the check in onSuccess.
            refreshes++;
            Logger.e("重新刷新");
        } else {
            // totalNum is 0 until a reply arrives, so load-more before then always stops here.
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                page++;
                Logger.e("加载下一页");
            }
        }
        // Runs before the request so the indicators close at once; with totalNum zeroed on
        // refresh, load-more turns off until the reply.
        updateListState();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        requestParams.put("type", type);
        // An empty keyword, as onRefresh can pass, sends no qw.
        if (keyword!=null&&!keyword.equals("")) {
            requestParams.put("qw", keyword);
        }
        // Snapshot that ties this handler to the request that made it.
        final int refreshNo = refreshes;
        client.request("http://api.example/app/shares/value", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (refreshNo != refreshes) return; // a later keyword or refresh replaced this request
                mVList.stopRefresh();
                List<NewsEntity> list = new ArrayList<NewsEntity>();
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The server's counts replace totalNum and pageSize for every later check.
                    totalNum = data.getInt("total_num");
                    pageSize = data.getInt("page_num");
                    JSONArray array = data.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = (JSONObject) array.get(i);
                        NewsEntity newsEntity = new NewsEntity();
                        // item.get throws JSONException for a missing key, so one incomplete item
                        // sends the whole reply to onRequestFail and no entries are applied.
                        newsEntity.setId((String) item.get("id"));
                        newsEntity.setContent((String) item.get("title"));
                        newsEntity.setDate((String) item.get("create_time"));
                        newsEntity.setImg((String) item.get("img_url"));
                        newsEntity.setType((String) item.get("type"));
                        newsEntity.setRead((String) item.get("is_read"));
                        list.add(newsEntity);
                    }
                    // page 1 replaces entities, so a new keyword drops old results; later pages
                    // append, and the adapter gets the whole list each time.
                    if (page == 1) {
                        entities = list;
                        observerAdapter.setData(entities,true);
                        Logger.e("重新刷新net");
                    } else {
                        entities.addAll(list);
                        observerAdapter.setData(entities,true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is handled like a failed request.
                    onRequestFail();
                }
            }

            @Override
            public void onFail(JSONObject json) {
                super.onFail(json);
            }

            @Override
            public void onRequestFail() {
                // Undoes loadData's page++ so the same page is asked for next time; for example, a
                // failed load of page 3 leaves page at 2.
                if (page > 1) page--;
                updateListState();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reuses the field's current text; empty text sends the request without qw.
        loadData(true, mVKeyword.getText().toString(), type);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current text, so the next page matches the same search.
        loadData(false, mVKeyword.getText().toString(), type);
    }

    /**
     * Stops both list indicators and enables load-more only while totalNum > page * pageSize. For
     * example, 25 <= 3 * 10 disables it. Before the first response, totalNum is 0, so load-more
     * stays off.
     */
    protected void updateListState() {
        mVList.stopRefresh();
        mVList.stopLoadMore();
        mVList.setRefreshTime(DateUtil.toStr("H:m:s"));
        if (totalNum <= page * pageSize) {
            if (page > 1) {
                showToast("没有更多了");
            }
            mVList.setPullLoadEnable(false);
        } else {
            mVList.setPullLoadEnable(true);
        }
        // The empty tip follows the adapter count rather than totalNum.
        if (observerAdapter.getCount() <= 0) {
            mVTips.showTips("暂无数据...");
        } else {
            mVTips.hideTips();
        }
    }

}
