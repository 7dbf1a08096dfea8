/*
 * Shows the user's orders in a paged list backed by QuanBuDingDanAdapter. onCreate finds the
 * views, builds the adapter and requests page 1. myGetServerData posts the status and page,
 * appends the returned rows to mListData and hands that list to the adapter, switching between the
 * list and the no-record view. Page 1 always clears mListData first. Reloads from the adapter,
 * from onActivityResult and from startup therefore replace the list rather than add to it.
 */
package com.quadevik.activity.DingDan;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.DingDan.Adapter.QuanBuDingDanAdapter;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanBuDingDanActivity extends BaseActivity {
	
	private Context mContext = this;
	
	private View mViewTitle = null;
	private TextView mTvTitle = null;
	private Button mBtnBack = null;
	private Button mBtnSouSuo = null;
	
	private View mViewNoRecord = null;
	private ListView mLvRecord = null;
	
	/**
	 * Sent as the status parameter on every request; nothing in this class changes it.
	 */
	private int mintStatus = 999;
	/**
	 * Page of the most recent request, set as soon as myGetServerData starts rather than when its
	 * result arrives.
	 */
	private int mintLastPage = 1; 

	private ArrayList<Map<String,Object>> mListData = new ArrayList<Map<String,Object>>();
	
	private MyUserDbInfo mMyUserDbInfo = null;
	
	private QuanBuDingDanAdapter mQuanBuDingDanAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_quan_bu_ding_dan);
		
		// myFindView must run before myInitData, which attaches the adapter to mLvRecord, and both
		// must run before the first request, whose callback uses those views.
		myFindView();
		myInitData();
		
		myGetServerData(1);
		
		myOnClick();
	}
	
	@Override
	/**
	 * 回调，在其它activity里调用setResult进行返回时执行此方法，重新加载第一页
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){  
		super.onActivityResult(requestCode, resultCode, data);
		// The no-record view is hidden at once, and the page 1 result decides again which view
		// shows.
		mViewNoRecord.setVisibility(View.GONE);
		myGetServerData(1);
	}

	private void myFindView(){
		mViewTitle = findViewById(R.id.activity_quan_bu_ding_dan_include_title1);
		mBtnBack = (Button)mViewTitle.findViewById(R.id.layout_activity_title_inculde_1_btn_left);
		mTvTitle = (TextView)mViewTitle.findViewById(R.id.layout_activity_title_inculde_1_tv_title);
		mBtnSouSuo = (Button)mViewTitle.findViewById(R.id.layout_activity_title_inculde_1_btn_right);
		myInitTitleView();
		
		mLvRecord = (ListView)findViewById(R.id.activity_quan_bu_ding_dan_lv_fu_wu);
		mViewNoRecord =  findViewById(R.id.activity_quan_bu_ding_dan_include_no_record);
		mViewNoRecord.setVisibility(View.GONE);
	}
	
	private void myInitTitleView(){
		mTvTitle.setText("加载中...");
		mBtnSouSuo.setVisibility(View.INVISIBLE);
	}
	
	private void myInitData(){
		mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();
		
		mQuanBuDingDanAdapter = new QuanBuDingDanAdapter(mContext,this){

			@Override
			public void myAddListData(int pages) {
				// Skips a request for the page last asked for. For example, repeated calls for
				// page 2 while page 2 is loading send only one request.
				if(mintLastPage != pages){
					myGetServerData(pages);	
				}
			}

			@Override
			protected void myRefreshData() {
				myGetServerData(1);
			}
		};
		mLvRecord.setAdapter(mQuanBuDingDanAdapter);
	}
	
	private void myGetServerData(int page){
		mintLastPage = page;
		Map<String, Object> tempMap = new HashMap<String, Object>(); 
		tempMap.put("status", mintStatus);
		tempMap.put("page", mintLastPage);
		// Page 1 starts from an empty list, and later pages append to the rows already held.
		if(mintLastPage==1){
    		mListData.clear();
    	}
		
		String myStrUrl =MyNewServletUtils.XianShiTeHuiAddress+MyNewServletUtils.NewActivity_Order_List;
		
		new MyBaseNewJieKouAsyncTask(mContext,myStrUrl,tempMap,false){
			
			@Override
			protected void result(String result) {
				// Every result, even an empty or failed one, replaces the loading title.
				mTvTitle.setText("全部订单");
				LogUtils.logDebugFor(this, "NewActivity_Order_List——result = "+result+";");
				// An empty response shows the no-record view even when earlier pages were loaded.
				if(MyString.isEmptyServerData(result)){
					mViewNoRecord.setVisibility(View.VISIBLE);
					mLvRecord.setVisibility(View.GONE);
					mQuanBuDingDanAdapter.mySetList(mListData);
				}else{
					JSONObject myJsonResult;
					try {
						myJsonResult = new JSONObject(result);
						int code = -1;
						if(myJsonResult.has("code")){
							code = myJsonResult.getInt("code");
						}
						switch (code) {
	                    	case 0:
	                    		JSONObject myJsonData = new JSONObject();
	                    		if(myJsonResult.has("data")){
	                    			myJsonData = myJsonResult.getJSONObject("data"); //获取data中信息
		                    	}
	                    		
	                    		if(myJsonData.has("list")){
	                    			// appendJsonArray's return value replaces mListData and holds
	                    			// the earlier rows plus this page's rows.
	                    			mListData= JsonUtils.appendJsonArray(myJsonData.getJSONArray("list").toString(),mListData);
	                    		}
	                    		
	                    		LogUtils.logDebugFor(this, "mListData.size() = "+mListData.size()+";");
	                    		// A successful response that leaves no rows shows the no-record
	                    		// view, and this branch does not call mySetList.
	                    		if (mListData== null||mListData.size() == 0) {
	                    			mViewNoRecord.setVisibility(View.VISIBLE);
	                    			mLvRecord.setVisibility(View.GONE);
								}else{
									mViewNoRecord.setVisibility(View.GONE);
									mLvRecord.setVisibility(View.VISIBLE);
									mQuanBuDingDanAdapter.mySetList(mListData);
								}
			                    break;
	                    	// A non-zero code, or -1 when the response has no code, is shown in a
	                    	// toast and leaves the views unchanged.
	                    	default:
		                        ToastUtils.showToast("错误码："+code);
		                        break;
		                	}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.showToast("数据解析错误");
						// On a parse error the rows loaded so far stay, and the no-record view
						// shows only when there are none.
						if (mListData.size() == 0) {
							mViewNoRecord.setVisibility(View.VISIBLE);
							mLvRecord.setVisibility(View.GONE);
						}
						mQuanBuDingDanAdapter.mySetList(mListData);
					}
				}
 			}
		}.execute("");
	}
	
	/**
	 * 各种点击事件
	 */
	private void myOnClick(){
		mBtnBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { 
					QuanBuDingDanActivity.this.finish(); //结束当前Activity
				}
			});
	}
	
}
