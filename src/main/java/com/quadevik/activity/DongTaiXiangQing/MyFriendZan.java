/*
 * Fetches friends' like data from the server. Constructing an instance adds no parameters and at
 * once starts an asynchronous request, whose result text is passed to myDataToDbOK.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.Map;

/**
 * 获取好友点赞数据
 */
public abstract class MyFriendZan extends MyBaseGetNetworkDataAT{

	public MyFriendZan(Context mContext, Map<String, Object> mParasMap) {
		super(mContext, mParasMap);
		addParams() ;
		getNetworkDataAT() ;
	}

	@Override
	protected void addParams() {
	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {
			
			@Override
			protected void setParamsa(String url, Map<String, Object> map) {
				// The url and map passed in are ignored. The request always goes to the fixed
				// friend-likes endpoint, using the map given to the constructor.
				url = MyNewServletUtils.DataAddress + MyNewServletUtils.Weibo_FriendZan_Get ;
				super.setParamsa(url, mParasMap);
			}

			@Override
			protected void result(String result) {
				myDataToDbOK(result);
			}
		}.execute("") ;
	}

	@Override
	protected void resultCode(int intResultCode) {
		
	}

}
