/*
 * Fetches the list of users who liked a post. The constructor adds no parameters and starts an
 * async request to the Weibo_FriendZanList_Get address with the caller's map. The response string
 * goes to myDataToDbOK. Subclasses supply the rest of the handling.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.Map;

/**
 * 点赞的人
 * 
 */
public abstract class GetDianZanDeRen extends MyBaseGetNetworkDataAT {

	public GetDianZanDeRen(Context _Context, Map<String, Object> _MapParams) {
		super(_Context, _MapParams);

		// 添加参数
		addParams();
		// 获取数据
		getNetworkDataAT();
	}

	/**
	 * 添加参数
	 */
	@Override
	protected void addParams() {

	}

	/**
	 * 获取网络数据
	 */
	@Override
	protected void getNetworkDataAT() {
		String strUrl = MyNewServletUtils.DataAddress + MyNewServletUtils.Weibo_FriendZanList_Get;

		// 网络请求异步任务关联参数
		MyBaseNewJieKouAsyncTask mAsyncTask = new MyBaseNewJieKouAsyncTask(mContext, strUrl, mParasMap, false) {
			@Override
			protected void result(String _String) {
				// The raw response goes to the base class's myDataToDbOK without parsing here.
				myDataToDbOK(_String);
			}
		};
		mAsyncTask.execute("");
	}

	@Override
	protected boolean upNewDataDB(String _String) {
		// Always returns false; nothing is written to a database.
		return false;
	}

	@Override
	protected void myDataToDbException() {
	}

}
