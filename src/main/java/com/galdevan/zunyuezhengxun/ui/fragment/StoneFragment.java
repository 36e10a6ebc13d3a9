/*
 * Shows a paged, pull-to-refresh list of news items from the shares endpoint and opens an item's
 * detail screen when it is tapped. onCreateView sets up the list and starts a first refresh. The
 * list's refresh and load-more callbacks both go through loadData, which moves the page counter
 * and posts a request whose handler fills newsList and the adapter. page, totalNum and pageSize
 * are shared by loadData, the handler and updateListState, which enables load-more only while rows
 * remain and shows an empty tip when the adapter holds nothing.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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

public class StoneFragment extends BaseFragment implements XListView.IXListViewListener{

	private int page = 1;		//加载页面，默认为1开始
	private int totalNum = 0;	//一共多少条
	private int pageSize = 10;	//每页条数
	/**
	 * Counts the refreshes started; a response whose captured count differs from this one belongs
	 * to an earlier request and is dropped.
	 */
	private int refreshes = 0;
	private List<NewsEntity> newsList = new ArrayList<NewsEntity>();
	private ObserverAdapter adapter;

	XListView listView;
	TipsView tipsView;
	
	@Override 
	protected int getLayoutId() {
		return R.layout.fragment_news;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initView();
		loadData(true);
				
		return v;
	}
	
	private void initView()
	{
		adapter = new ObserverAdapter(getActivity());
		listView.setAdapter(adapter);
		Drawable drawable = getResources().getDrawable(R.drawable.f70707070_line);
		listView.setDivider(drawable);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(DateUtil.toStr());
		listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
				// the list has a refresh header, so item positions start at 1
				NewsEntity entity = newsList.get(position - 1);
				entity.setRead("yes");
				adapter.notifyDataSetChanged();
				startActivity(NewsActivity.getCallingIntent(getActivity(), NewsActivity.STONE_TYPE, entity.getId()));
			}
		});
	}
	//加载数据
	private void loadData(final boolean isRefresh){
		if(isRefresh){
			page = 1;
			totalNum = 0;
			refreshes++;
			Logger.e("重新刷新");
			
		}else{ 
			// Moves to the next page only while the pages loaded so far cover fewer rows than the
			// total. For example, with page 2, pageSize 10 and totalNum 25, 20 < 25, so page
			// becomes 3; at page 3, 30 < 25 fails and the toast shows instead.
			if(page * pageSize < totalNum){
				page ++;
				Logger.e("加载下一页");
			}else{
				showToast("没有更多了");
				updateListState();
				return;
			} 
		}
		// Runs before the request so the pull indicators stop; after a refresh totalNum is 0, so
		// load-more stays off until the response sets the real total.
		updateListState();
		//加载获取网络数据
		ZHttpClient client = new ZHttpClient(getActivity());
		RequestParams params = new RequestParams();
		
		params.put("page", page);
		params.put("type", NewsActivity.STONE_TYPE);
		// Snapshot of the counter at send time, read by the check in onSuccess.
		final int refreshNo = refreshes;
		
		client.request("http://api.example/app/shares/value", params, new LoginedJsonHttpRespHandler(getActivity()){
			@Override
			public void onSuccess(JSONObject res) {
				
				super.onSuccess(res); 
				if (refreshNo != refreshes) return; // a later refresh replaced this request
				
				listView.stopRefresh();
				List<NewsEntity> newsList_temp = new ArrayList<NewsEntity>(); 
				try {
					JSONObject result = res.getJSONObject("data");
					totalNum = result.getInt("total_num");
					// The server's page_num replaces the default of 10 and drives all later page
					// arithmetic.
					pageSize = result.getInt("page_num");
					
					JSONArray arr = result.getJSONArray("list");
					for(int i=0; i<arr.length(); i++){
						JSONObject obj = (JSONObject) arr.get(i); 
						NewsEntity news = new NewsEntity();
						news.setId((String) obj.get("id"));
						news.setContent((String) obj.get("title"));
						news.setDate((String) obj.get("create_time"));
						news.setImg((String) obj.get("img_url")); 
						news.setRead((String) obj.get("is_read"));
						newsList_temp.add(news);
					}
					
					// Page 1 swaps in a fresh list and later pages append to it; either way
					// newsList is the list whose indexes the click handler reads, and the adapter
					// receives the whole accumulated list.
					if(page == 1){
						newsList = newsList_temp;
						adapter.addItems(newsList, true);
						Logger.e("重新刷新net");
					}else{
						newsList.addAll(newsList_temp);
						adapter.addItems(newsList, true);
						Logger.e("加载下一页net");
					}
					
					updateListState();
					
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed body takes the same path as a failed request, so a load-more
					// page is rolled back.
					onRequestFail();
				}
				
			}

			@Override
			public void onFail(JSONObject res) {
				
				super.onFail(res);
			}

			@Override
			public void onRequestFail() {
				// Undoes the page++ from loadData so the next load-more asks for the same page
				// again; a refresh is already at page 1 and stays there.
				if (page > 1) page--;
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
	 * 更新下拉/加载更多的状态
	 */
	protected void updateListState()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.toStr("H:m:s"));
		
		if(totalNum <= page * pageSize){
			if(page > 1){
				showToast("没有更多了");
			}
			listView.setPullLoadEnable(false); 
		}else{
			listView.setPullLoadEnable(true); 
		}
		// The empty tip follows the adapter's count rather than newsList.
		if(adapter.getCount() <= 0){
			tipsView.show("暂无数据...");
		}else{
			tipsView.hide();
		}
		
	}
	
}
