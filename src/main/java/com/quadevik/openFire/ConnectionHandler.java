package com.quadevik.openFire;

import android.content.Intent;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.handler.BaseHandler;

/**
 * Runs a status check for each MSG_CHECK_STATUS message and chooses between logging in, retrying in three
 * minutes, or stopping.
 */
class ConnectionHandler extends BaseHandler{
	final ConnectionManager cm;
	
	ConnectionHandler(ConnectionManager cm) {
		super();
		this.cm = cm;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case ConnectionManager.MSG_CHECK_STATUS: //检查连接状态
			LogUtils.logDebug(ConnectionManager.logTag,"mHandlerSafe_MSG_CHECK_STATUS");
			int status = cm.checkLoginStatus();
			// With either credential still missing, the application exits before the status is
			// acted on.
			if (StringUtils2.isNullOrPlaceholder(cm.userId) || StringUtils2.isNullOrPlaceholder(cm.password) ) {
				LogUtils.logError(ConnectionManager.logTag,"...72...mStrUserId = " + cm.userId + "、mStrPassWord = ******;");
				QuadevikApplication.exitApplication(ConnectionManager.appContext,true, false);
				return;
			}
				// STATUS_LOGGED_ELSEWHERE schedules nothing, so checks stop. After STATUS_OK, login
				// schedules the next check.
				switch (status) {
				case ConnectionManager.STATUS_CONNECTED: //连接状态
				case ConnectionManager.STATUS_NO_NETWORK: //无网络
					cm.handler.sendEmptyMessageDelayed(ConnectionManager.MSG_CHECK_STATUS, ConnectionManager.CHECK_INTERVAL); //三分钟后再次检查
					break;
				case ConnectionManager.STATUS_NO_USER: // 没有用户
					Intent intent = new Intent("com.quadevik.ACTION_MULTBLE_LOGIN");
					ConnectionManager.appContext.sendBroadcast(intent);
					break;
				case ConnectionManager.STATUS_OK: // 达到可用登录条件
					cm.startLoginThread(); //开始执行登陆线程
					break;
				}
			break;
		case ConnectionManager.MSG_MULTBLE_LOGIN: //异地登陆 
			LogUtils.logDebug(ConnectionManager.logTag,"MULTBLE_LOGIN_mIsOtherLogin");
			Intent intent = new Intent("com.quadevik.ACTION_MULTBLE_LOGIN");
			ConnectionManager.appContext.sendBroadcast(intent);
			// Later checks return STATUS_LOGGED_ELSEWHERE, so no new login is started.
			cm.loggedInElsewhere = true;
			break;
		default:
			break;
		}
	}
}
