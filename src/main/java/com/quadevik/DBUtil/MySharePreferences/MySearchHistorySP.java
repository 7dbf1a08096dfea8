/*
 * Keeps one search-history record string in its own SharedPreferences file, tagged with the user
 * id it was saved for. getMySearchHistoryInfo returns the record only while that tag equals the
 * user id read from the local user database, so one user's history is not shown to another.
 * updateMySearchHistoryInfo and clearHistory write the file and drop the cached object so the next
 * read rebuilds it.
 */
package com.quadevik.DBUtil.MySharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.SearchHistoryInfo;

public class MySearchHistorySP{

	private SharedPreferences mSharedPreferences = null;
	private Context mContext = null;
	
	
	public MySearchHistorySP(Context ct) {
		this.mContext = ct;
		this.mSharedPreferences = ct.getSharedPreferences(MySPTableName.MySearchHistoryInfo,Context.MODE_PRIVATE);
	}
	
	/**
	 * 更新历史记录
	 * @param mySearchHistoryInfo
	 */
	public void updateMySearchHistoryInfo(SearchHistoryInfo mySearchHistoryInfo){
		SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
		mEditor.putString("Record", mySearchHistoryInfo.getRecord());
		mEditor.putString("UserId", mySearchHistoryInfo.getUserId());
		mEditor.commit();
		// Dropping the cache makes the next getMySearchHistoryInfo reread the file and check the
		// user id again.
		this.mySearchHistoryInfo = null;
	}
	
	//SP中含有的数据
	private SearchHistoryInfo mySearchHistoryInfo = null;
	/**
	 * Cached after the first call until an update or clearHistory through this object.
	 */
	public SearchHistoryInfo getMySearchHistoryInfo(){
		if(this.mySearchHistoryInfo == null){
			this.mySearchHistoryInfo = new SearchHistoryInfo();
			
			String mUserId = "";
			String savedUserId = "";
			
			//查数据库获取UserId
			//先获取数据库中的该条用户信息
			MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo(mContext);
			mMyUserDbInfo.myGetUserInfoLast();
			
			mUserId = mMyUserDbInfo.mStrUserId;
			savedUserId = mSharedPreferences.getString("UserId", "12345");
			// With nothing saved the tag reads as 12345; on any mismatch the new SearchHistoryInfo
			// keeps its own defaults.
			if(savedUserId.equals(mUserId)){
				mySearchHistoryInfo.setRecord(this.mSharedPreferences.getString("Record", ""));
				mySearchHistoryInfo.setUserId(mSharedPreferences.getString("UserId", "12345"));
			}
			mMyUserDbInfo.myHuiShou();
		}
		LogUtils.logDebugFor(this,"SearchHistoryInfo = "+this.mySearchHistoryInfo.toString());
		return this.mySearchHistoryInfo;
	}
	
	public void clearHistory(){
		SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
		mEditor.putString("Record","");
		// After clearing, the saved id is the empty string, so the record is read back only if the
		// database user id is also empty, and then the record is empty anyway.
		mEditor.putString("UserId", "");
		mEditor.commit();
		this.mySearchHistoryInfo = null;
	}
}
