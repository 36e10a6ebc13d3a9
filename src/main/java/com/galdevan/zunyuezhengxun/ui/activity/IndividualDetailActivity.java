/*
 * Lists the news items for one code, passed in the starting intent, page by page in a
 * pull-to-refresh list. loadData picks the page to request from the paging fields. The reply
 * callback stores the server's totals and merges new items into newsList, which the row click also
 * indexes into. updateListState then toggles pulling for more and the empty tip. The left header
 * button closes the screen, and the right one opens AjustHistoryActivity for the same code.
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
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity;
import com.galdevan.zunyuezhengxun.ui.adapter.IndividualDetailAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualDetailActivity extends BaseActivity implements XListView.IXListViewListener{
    XListView listView;
    TipsView tipsView;
    View leftView;
    View rightView;

    private IndividualDetailAdapter adapter;
    /**
     * Paging state shared by loadData, the reply handler and updateListState. page is one-based,
     * totalNum is the server's item count, and pageSize is replaced by the server's page_num after
     * each reply.
     */
    private int page = 1;
    private int totalNum = 0;
    private int pageSize = 10;
    private List<NewsEntity> newsList = new ArrayList<>();
    /**
     * The code is stored under the key code, which both the request and the right-button handler
     * read back from the intent.
     */
    public static final Intent newIntent(Context context, String code) {
        Intent intent = new Intent(context, IndividualDetailActivity.class);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_individual_detail;
    }

    private void initViews() {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndividualDetailActivity.this.finish();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AjustHistoryActivity.newIntent(IndividualDetailActivity.this, getIntent().getStringExtra("code")));
            }
        });
        adapter = new IndividualDetailAdapter(this);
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
                // position 0 is the pull-to-refresh header
                startActivity(WebDynamicDetailActivity.getCallingIntent(IndividualDetailActivity.this, newsList.get(position - 1).getId(), newsList.get(position - 1).getType()));
            }
        });

    }
    /**
     * Refresh resets to page one, while load-more first checks whether every item is loaded. With
     * totalNum 25 and pageSize 10, page 1 gives 10 < 25 so page becomes 2, and page 2 gives 20 <
     * 25 so page becomes 3. At page 3, 30 >= 25 shows the no-more toast and sends nothing.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            totalNum = 0;
            Logger.e("重新刷新");
        } else {
            // every page has already been loaded
            if (page * pageSize >= totalNum) {
                showToast("没有更多了");
                updateListState();
                return;
            } else {
                page++;
                Logger.e("加载下一页");
            }
        }
        // Stops the indicators before the request. On refresh totalNum is 0 at this point, so
        // pulling for more stays off until the reply arrives.
        updateListState();

        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page",page);
        requestParams.put("code",getIntent().getStringExtra("code"));
        client.request("http://api.example/app/shares/shares_detail", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                listView.stopRefresh();
                List<NewsEntity> tempList = new ArrayList<>();
                try {
                     JSONObject data = response.getJSONObject("data");
                     totalNum = data.getInt("total_num");
                     pageSize = data.getInt("page_num");
                     JSONArray list = data.getJSONArray("list");
                     for (int i = 0 ; i < list.length() ;i++) {
                         JSONObject jsonObject  = (JSONObject)list.get(i);
                         NewsEntity entity = new NewsEntity();
                         // Each field is read with get and cast to String, so the keys id, title,
                         // create_time, type and author must all be present.
                         entity.setId((String) jsonObject.get("id"));
                         entity.setContent((String)jsonObject.get("title"));
                         entity.setDate((String)jsonObject.get("create_time"));
                         entity.setType((String)jsonObject.get("type"));
                         entity.setName((String) jsonObject.get("author"));
                         tempList.add(entity);
                     }
                    // Page one replaces newsList with the fresh items, while later pages append to
                    // it. Either way the adapter is handed the whole accumulated list, not just
                    // the new page.
                    if(page==1) {
                        newsList = tempList;
                        adapter.addItems(newsList, true);
                        Logger.e("重新刷新net");
                    }else {
                        newsList.addAll(tempList);
                        adapter.addItems(newsList,true);
                        Logger.e("加载下一页net");
                    }
                    updateListState();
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

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * With totalNum 25, pageSize 10 and page 3, 25 <= 30 disables pulling for more and shows the
     * no-more toast; on page 1 the toast is withheld. The tip appears whenever the adapter has no
     * rows.
     */
    protected void updateListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.toStr("H:m:s"));

        if (totalNum <= page * pageSize) {
            if(page >1)    showToast("没有更多了");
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
