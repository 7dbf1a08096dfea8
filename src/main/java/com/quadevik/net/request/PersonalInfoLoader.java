/*
 * Reacts to personal-info results for a LoginFlow. A user without a nickname, or a reply with code
 * 321, is sent to NewMyInfoActivity and the origin activity is finished. Otherwise friends are
 * loaded, and openMyInfo also runs when no car id was given.
 */
package com.quadevik.net.request;

import android.content.Context;
import android.content.Intent;

import com.quadevik.activity.user.NewMyInfoActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

class PersonalInfoLoader extends UserInfoLoader
{

    final LoginFlow flow;
	
	PersonalInfoLoader(LoginFlow flow, Context ctx, Map params)
	{
        super(ctx, params);
        this.flow = flow;
    }

    @Override
	public void execute2(String... flags)
	{
		// flags holds petName then carId, as UserInfoTask passes them. Both start empty, so a
		// reply without them counts as missing.
		LogUtils.logWarnFor(this, "个人信息加载完成");

		// 保存用户信息完成
		if (StringUtils2.isNullOrPlaceholder(flags[0])) // 当前用户没有昵称
        {
		    LogUtils.logErrorFor(this, "当前用户没有昵称");
            LogUtils.logDebugFor(this, "mIntUpDataUserAllInfoOk");
            flow.intent = new Intent(context, NewMyInfoActivity.class);
            flow.activity.startActivity(flow.intent);
            flow.activity.finish();
        }
		else // 用户有昵称
		{
			flow.loadPersonalInfo();
			if (StringUtils2.isNullOrPlaceholder(flags[1]))
			    flow.openMyInfo();
		}
	}

	@Override
	public void start()
	{
	    LogUtils.logWarnFor(this, "myDataToDbException()");
        flow.intent = new Intent(context, NewMyInfoActivity.class);
        flow.activity.startActivity(flow.intent);
        flow.activity.finish();
	}

	@Override
	public void onError(int code)
	{
		switch (code)
		{
		// -1 comes from an empty reply, an unknown code or an exception; 0 comes from a failed
		// database import.
		case -1:
		    flow.onLoginFailed();
            break;
		case 0:
            flow.openMyInfo();
            break;
        default:
            break;
		}
	}
}
