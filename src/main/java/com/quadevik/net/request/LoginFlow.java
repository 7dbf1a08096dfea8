/*
 * Drives login from an activity. login checks the inputs, then either starts a LoginLoader or
 * falls back to offline loading. Its loaders call back into the package-private steps in order.
 * enterMain runs after login data is stored and starts the profile loaders. loadPersonalInfo then
 * starts the CarFriendLoader, and openMyInfo hands over to YouKeLoginHelper. Subclasses supply the
 * abstract reactions, and PersonalInfoLoader writes activity and intent directly.
 */
package com.quadevik.net.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.user.util.YouKeLoginHelper;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public abstract class LoginFlow
{
	
	private Context context = null;
	
	Activity activity = null;
	
	Intent intent = null;

	public LoginFlow(Context ctx, Activity originActivity)
	{
		context = ctx;
		activity = originActivity;
	}

	public void login(String userName, String password)
	{
		// Both values must pass StringUtils2's null-or-placeholder check; otherwise no request is
		// made and onInvalidInput runs.
		if (!StringUtils2.isNullOrPlaceholder(userName) && !StringUtils2.isNullOrPlaceholder(password))
		    loginOnline(userName, password);
		else
		    onInvalidInput();
	}
	
	/**
	 * 执行登陆方法将其存入本地数据库
	 */
	private void loginOnline(String userName, String password)
	{
	    LogUtils.logDebugFor(this, "myGetLoginUserIdToDB()");
		// LoginLoader starts its request from its constructor, so no reference to it is kept.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("password", password);
		/** 执行登陆方法将其存入本地数据库 */
		if (NetWorkUtil.isNetworkAvailable())
		    new LoginLoader(this, context, params);
		else // 网络不可用，加载本地原数据
		{
		    LogUtils.logDebugFor(this, "网络不可用_进入主页面加载本地原数据 ");
		    onOfflineLoad();
		}
	}
	
    /** 登录失败 */
    protected void onLoginFailed()
    {
    }
	
	/**
	 * 用户名或密码为空
	 */
	protected abstract void onInvalidInput();
	
	/**
	 * 网络不可用或登录请求失败
	 */
	protected abstract void onOfflineLoad();

    protected abstract void onPersonalInfoReady();
    
    protected abstract void onCarFriendsReady();
    
    /** 登录数据入库后获取个人信息 */
    final void enterMain()
    {
        /** 实时判断 */
        if (NetWorkUtil.isNetworkAvailable())
        {
            // PersonalInfoLoader starts its request from its constructor and advances the flow
            // through its callbacks. Without a network the profile steps are skipped and
            // openMyInfo runs directly.
            new ProfileLoader(context, false, null);
            /** 获取个人信息 */
            new PersonalInfoLoader(this, context, null);
        }
        else
            openMyInfo();
    }
    
    /** 加载车友列表 */
    final void loadPersonalInfo()
    {
        /** 实时判断 */
        if (NetWorkUtil.isNetworkAvailable())
            new CarFriendLoader(this, context, null);
    }
    
    final void openMyInfo()
    {
    	new YouKeLoginHelper(context, activity).start();
    }
	
	protected abstract void onFinish();
	
	protected abstract void onPreload();
	
}
