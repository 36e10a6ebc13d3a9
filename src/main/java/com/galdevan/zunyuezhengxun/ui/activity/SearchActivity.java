/*
 * Searches shares by keyword and remembers keywords that found something. With a blank box the
 * list shows saved keywords through a plain ArrayAdapter. After a search the same ListView
 * switches to the SearchAdapter results. The adapter in use tells the click handler which mode is
 * active. A keyword comes from the button, with the box text trimmed, or from a tapped saved
 * keyword. Successful keywords are written to SearchTipsTable, which is closed when the screen is
 * destroyed.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.NewsEntity;
import com.galdevan.zunyuezhengxun.db.SearchTipsTable;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.SearchAdapter;
import com.galdevan.zunyuezhengxun.ui.component.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BackTitleActivity implements SearchAdapter.SqlSearch {

    EditText keywordEdit;
    ListView listView;
    private SearchAdapter adapter;
    /**
     * Opened in onCreate and closed in onDestroy. showTips and the search callback use it in
     * between.
     */
    private SearchTipsTable tipsTable;

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索");
        keywordEdit = (EditText) findViewById(R.id.search_keyword);
        listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchAdapter(this, this);
        tipsTable = new SearchTipsTable(this);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordEdit.getText().toString().trim());
            }
        });
        keywordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a blank box brings the tips back. Other edits leave the current results
                // until the next search.
                if (s.toString().trim().equals("")) {
                    showTips();
                }
            }
        });
        // Only rows of the saved keywords react to a tap; result rows have their own add button.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getAdapter() != adapter) {
                    // The ArrayAdapter from showTips holds plain strings, so the cast matches it.
                    // setText fires the watcher with non-blank text, which does not reset the
                    // list.
                    String keyword = (String) parent.getItemAtPosition(position);
                    keywordEdit.setText(keyword);
                    search(keyword);
                }
            }
        });
        showTips();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipsTable.close();
    }

    /**
     * Reloads the saved keywords on each call, so a keyword inserted after a search shows up the
     * next time the box is cleared.
     */
    private void showTips() {
        List<String> names = new ArrayList<>();
        for (NewsEntity entity : tipsTable.queryTips()) {
            names.add(entity.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void search(final String keyword) {
        // Blank input sends nothing and leaves the list as it is.
        if (keyword.equals("")) {
            return;
        }
        ZHttpClient client = new ZHttpClient(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("qw", keyword);
        client.request("http://stocks.example/app/shares/search_shares", requestParams, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                List<NewsEntity> list = new ArrayList<>();
                try {
                    // A parse error stops the loop, but rows parsed before it are still shown.
                    // Example: if the third row lacks status, two rows appear.
                    JSONArray array = response.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        NewsEntity entity = new NewsEntity();
                        entity.setCode(json.getString("shares_code"));
                        entity.setName(json.getString("shares_name"));
                        entity.setType(json.getString("shares_type"));
                        entity.setStatus(json.getString("status"));
                        list.add(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.addItems(list, true);
                listView.setAdapter(adapter);
                // Only keywords that returned rows are saved. An empty result shows an empty list
                // and saves nothing.
                if (!list.isEmpty()) {
                    tipsTable.insert(keyword);
                }
            }
        });
    }
}
