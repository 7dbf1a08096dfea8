/*
 * Base for a request that UserDataTask sends to the logout path. It starts only when the network
 * is available and passes the raw reply to execute2 without storing anything.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class UserDataLoader extends ApiRequest
{
	public UserDataLoader(Context ctx, Map<String, Object> params)
	{
		super(ctx, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare()
	{
	}
	
	@Override
	protected void reset()
	{
		if (NetWorkUtil.isNetworkAvailable())
		{
            new UserDataTask(this, context).execute("");
		}
	}

	@Override
	protected boolean onUploaded(String json)
	{
		return false;
	}

	@Override
	public void onError(int code)
	{
	}
	
}
