/*
 * Shows a paged, pull-to-refresh list of members fetched from the friends endpoint, with
 * member_type set to temp_member. onCreateView sets up the list and starts a first refresh. The
 * refresh and load-more callbacks both call loadData, which moves the page counter and posts the
 * request whose handler rebuilds memberList and the adapter. page, totalNum and pageSize are
 * shared with updateListState, which enables load-more only while rows remain and shows an empty
 * tip when the adapter is empty.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.MemberEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.adapter.PaidMemberAdapter;
import com.galdevan.zunyuezhengxun.ui.component.TipsView;
import com.galdevan.zunyuezhengxun.ui.component.XListView;
import com.galdevan.zunyuezhengxun.util.DateUtil;
import com.galdevan.zunyuezhengxun.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempFragment extends BaseFragment implements XListView.IXListViewListener{

	private int page = 1;		//加载页面，默认为1开始
	private int totalNum = 0;	//一共多少条
	private int pageSize = 10;	//每页条数
	private List<MemberEntity> memberList = new ArrayList<MemberEntity>();
	private PaidMemberAdapter adapter;

	XListView listView;
	TipsView tipsView;
	
	@Override 
	protected int getLayoutId() {
		return R.layout.fragment_friends;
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
		adapter = new PaidMemberAdapter(getActivity(), 0);
		listView.setAdapter(adapter);
		Drawable drawable = getResources().getDrawable(R.drawable.f70707070_line);
		listView.setDivider(drawable);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(DateUtil.toStr());
		listView.setFooterDividersEnabled(false);
	}
	//加载数据
	private void loadData(final boolean isRefresh){
		// A refresh restarts at page 1 and clears the total, so the updateListState call before
		// the request turns load-more off until the response arrives.
		if(isRefresh){
			page = 1;
			totalNum = 0;
			Logger.e("重新刷新");
			
		}else{ 
			// For example, with pageSize 10 and totalNum 10, page 1 gives 10 < 10, which fails, so
			// a load-more only shows the toast and resets the indicators.
			if(page * pageSize < totalNum){
				page ++;
				Logger.e("加载下一页");
			}else{
				showToast("没有更多了");
				updateListState();
				return;
			} 
		}
		updateListState();
		//加载获取网络数据
		ZHttpClient client = new ZHttpClient(getActivity());
		RequestParams params = new RequestParams();
		
		params.put("page", page);
		params.put("member_type", "temp_member");
		
		client.request("http://api.example/app/user/my_friends", params, new LoginedJsonHttpRespHandler(getActivity()){
			@Override
			public void onSuccess(JSONObject res) {
				
				super.onSuccess(res); 
				
				listView.stopRefresh();
				List<MemberEntity> memberList_temp = new ArrayList<MemberEntity>(); 
				try {
					JSONObject result = res.getJSONObject("data");
					totalNum = result.getInt("total_num");
					// The server's page_num replaces the default page size for all later page
					// arithmetic.
					pageSize = result.getInt("page_num");
					
					JSONArray arr = result.getJSONArray("list");
					for(int i=0; i<arr.length(); i++){
						JSONObject obj = (JSONObject) arr.get(i); 
						MemberEntity member = new MemberEntity();
						member.setName(obj.getString("user_name"));
						member.setRole(obj.getString("member_type"));
						// A missing or JSON-null end time becomes an empty string.
						member.setDate(obj.isNull("member_end_time") ? "" : obj.getString("member_end_time"));
						
						memberList_temp.add(member);
					}
					
					// Page 1 replaces memberList and later pages append to it; the adapter is
					// handed the whole accumulated list each time.
					if(page == 1){
						memberList = memberList_temp;
						adapter.addItems(memberList, true);
						Logger.e("重新刷新net");
					}else{
						memberList.addAll(memberList_temp);
						adapter.addItems(memberList, true);
						Logger.e("加载下一页net");
					}
					
					updateListState();
					
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure follows the request-failure path, which rolls back a
					// load-more page.
					onRequestFail();
				}
				
			}

			@Override
			public void onFail(JSONObject res) {
				
				super.onFail(res);
			}

			@Override
			public void onRequestFail() {
				// Reverses the page++ from loadData so the same page is requested next time; page
				// 1 is left alone.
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
		
		// For example, with totalNum 25 and pageSize 10: at page 2, 25 <= 20 fails and load-more
		// stays on; at page 3, 25 <= 30 holds, so load-more turns off and the no-more toast shows.
		if(totalNum <= page * pageSize){
			if(page > 1){
				showToast("没有更多了");
			}
			listView.setPullLoadEnable(false); 
		}else{
			listView.setPullLoadEnable(true); 
		}
		if(adapter.getCount() <= 0){
			tipsView.show("暂无数据...");
		}else{
			tipsView.hide();
		}
		
	}
	
}
