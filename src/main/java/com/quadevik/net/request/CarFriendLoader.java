/*
 * Starts from LoginFlow.loadPersonalInfo and holds that flow. Each outcome FriendListTask reports,
 * including a stored list, a failed import and code 320, only writes a log line here.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.Map;

class CarFriendLoader extends FriendListLoader
{

    final LoginFlow flow;
	
	CarFriendLoader(LoginFlow flow, Context ctx, Map params)
	{
		super(ctx, params);
		this.flow = flow;
	}

	@Override
	public void onError(int code)
	{
		switch (code)
		{
        // FriendListTask passes 320 when the server has no friends for the user; every other code
        // is ignored.
        case 320:     //未找到车友信息
            LogUtils.logWarnFor(this, "没有车友信息可加载...");
            break;

        default:
            break;
		}
	}

	@Override
	public void execute2(String... params)
	{
	    LogUtils.logWarnFor(this, "车友信息加载完成");
	}

    @Override
    public void start()
    {
        LogUtils.logWarnFor(this, "车友信息加载异常");
    }


}
