/*
 * Sends a logout request: the constructor sets up the base task, runs the empty addParams hook and
 * starts the network call right away, and a returned result is forwarded to the subclass's
 * myDataToDbOK.
 */
package com.quadevik.activity.GeRen;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.Map;

/**
 * 注销获取数据
 *
 **/
public  abstract class GetLoginOutAT extends MyBaseGetNetworkDataAT
{
    public GetLoginOutAT(Context context, Map<String, Object> params)
	{
		super(context, params);
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams()
	{
	}

	@Override
	protected void getNetworkDataAT()
	{
		// Without an available network nothing is sent and neither subclass callback runs.
		if (NetWorkUtil.isNetworkAvailable(mContext))
		{
			new MyBaseNewJieKouAsyncTask(mContext)
			{
				@Override
				protected void setParamsa(String strings, Map<String, Object> map)
				{
					// Ignores the arguments it receives and always passes the logout address and
					// this task's own parameter map to the base task.
					super.setParamsa(MyNewServletUtils.DataAddress + MyNewServletUtils.User_Loginout, GetLoginOutAT.this.mParasMap);
				}

				@Override
				protected void resultCode106()
				{
				}

				@Override
				protected void result(String result)
				{
					GetLoginOutAT.this.myDataToDbOK(result);
				}
			}.execute("");
		}
	}

	@Override
	protected boolean upNewDataDB(String result)
	{
		return false;
	}

	@Override
	protected void resultCode(int code)
	{
		
	}
}
