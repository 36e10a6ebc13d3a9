/*
 * Shows a list of share name, code and type entries for one id passed in the launching intent,
 * fetched from the server, with pull-to-refresh. onCreate sets up the list view and calls
 * loadData, which adjusts the page counters and sends the request. The response handler parses the
 * list, replaces or extends the held entries depending on the page, and passes them to the
 * adapter. updateViewState runs before each request and after parsing: it stops the list's
 * spinners, decides whether pull-to-load stays on, and shows or hides the empty tip.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.InHistoryDeEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.IndividualHistoryDetailAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualHistoryDetailActivity extends BackTitleActivity
		implements XListView.IXListViewListener {

	/**
	 * The id extra is read back in loadData and sent as the request's id parameter.
	 */
	public static final Intent createIntent(Context context, String id) {
		Intent intent = new Intent(context, IndividualHistoryDetailActivity.class);
		intent.putExtra("id", id);
		return intent;
	}

	XListView listView;

	TipsView tipsView;

	private IndividualHistoryDetailAdapter adapter;
	/**
	 * page is 1-based; page times pageSize is the number of rows taken as loaded, and total is
	 * compared against it to decide whether more exist.
	 */
	private int page = 1;
	private int total = 0;
	private int pageSize = 10;

	private List<InHistoryDeEntity> entities = new ArrayList<InHistoryDeEntity>();

	@Override
	protected int getContentRes() {
		return R.layout.ac_individual_history_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("往期个股详情");
		initViews();
		loadData(true);
	}

	private void initViews() {
		adapter = new IndividualHistoryDetailAdapter(this);
		listView.setAdapter(adapter);
		Drawable divider = getResources().getDrawable(R.drawable.f70707070_line);
		listView.setDivider(divider);

		listView.setPullRefreshEnable(true);
		// Load-more starts off; updateViewState turns it on only when total exceeds page times
		// pageSize.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(DateUtil.toStr());
		listView.setFooterDividersEnabled(false);

		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_list_head_introduce, null);
		listView.addHeaderView(view);

	}

	private void loadData(boolean fresh) {
		if (fresh) {
			page = 1;
			total = 0;
			Logger.e("重新刷新");
		} else {
			// Example: page 2, pageSize 10, total 20 gives 20 >= 20, so no request is sent and
			// only the view state is refreshed.
			if (page * pageSize >= total) {
				showToast("没有更多了");
				updateViewState();
				return;
			} else {
				page++;
				Logger.e("加载下一页");
			}
		}
		updateViewState();

		ZHttpClient client = new ZHttpClient(this);

		RequestParams params = new RequestParams();
		params.put("id", getIntent().getStringExtra("id"));
		client.request("http://api.example/app/shares/pass_shares", params,
				new LoginedJsonHttpRespHandler(this) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						listView.stopRefresh();
						// This local list shadows the field, so each response is parsed completely
						// before it replaces or extends the stored entries.
						List<InHistoryDeEntity> entities = new ArrayList<InHistoryDeEntity>();
						try {
							JSONObject jsonObject = response.getJSONObject("data");
							JSONArray jsonArray = jsonObject.getJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj = (JSONObject) jsonArray.get(i);
								InHistoryDeEntity entity = new InHistoryDeEntity();
								entity.setSharesName((String) obj.get("shares_name"));
								entity.setSharesCode((String) obj.get("shares_code"));
								entity.setSharesType((String) obj.get("shares_type"));
								entities.add(entity);
							}
							// A first page replaces the held list and later pages append to it;
							// the adapter always receives the whole accumulated list.
							if (page == 1) {
								IndividualHistoryDetailActivity.this.entities = entities;
								adapter.setData(IndividualHistoryDetailActivity.this.entities,
										true);
								Logger.e("重新刷新net");
							} else {
								IndividualHistoryDetailActivity.this.entities.addAll(entities);
								adapter.setData(IndividualHistoryDetailActivity.this.entities,
										true);
								Logger.e("加载下一页net");
							}
							updateViewState();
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

	protected void updateViewState() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.toStr("H:m:s"));

		// Example: total 25, page 2, pageSize 10 gives 25 <= 20 false, so pull-to-load is enabled;
		// the toast appears only past the first page.
		if (total <= page * pageSize) {
			if (page > 1) {
				showToast("没有更多了");
			}
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		// Relies on the adapter's count, so the tip also shows before the first response arrives.
		if (adapter.getCount() <= 0) {
			tipsView.showTips("暂无数据...");
		} else {
			tipsView.hideTips();
		}
	}
}
