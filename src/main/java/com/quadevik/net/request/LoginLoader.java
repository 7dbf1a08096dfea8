/*
 * Connects LoginDataLoader outcomes to a LoginFlow. Codes 1 and 2 and a failed database import
 * report login failure, stored login data moves on to enterMain, and a failed request falls back
 * to offline loading.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.Map;

class LoginLoader extends LoginDataLoader
{

	final LoginFlow flow;
	
	LoginLoader(LoginFlow flow, Context ctx, Map params)
	{
		super(ctx, params);
		this.flow = flow;
	}

	@Override
	public void onError(int code)
	{
		switch (code)
		{
		case 1:
		case 2:
		    flow.onLoginFailed();
		    break;
		default:
			break;
		}
	}
	
	@Override
	public void onFlowReady()
	{
		flow.onOfflineLoad();
	}

	@Override
	public void start()
	{
        LogUtils.logDebugFor(this, "loginDataToDbException()");
        flow.onLoginFailed();
	}

	@Override
	public void execute2(String... params)
	{
        LogUtils.logDebugFor(this, "loginDataToDbOK()");
        flow.enterMain();
	}
	
}
