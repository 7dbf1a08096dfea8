/*
 * LoginFlow subclass used after a password reset to log in with the new credentials. The activity
 * is passed as both context and origin activity, and only the offline and invalid-input callbacks
 * do anything, each writing a debug log.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.app.Activity;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.request.LoginFlow;

class WanChengNetworkTask extends LoginFlow {
	final WanChengMiMaZhaoHuiActivity activity;

	WanChengNetworkTask(WanChengMiMaZhaoHuiActivity activity, Context context,
			Activity originActivity) {
		super(context, originActivity);
		this.activity = activity;
	}

	@Override
	protected void onFinish() {
	}

	@Override
	protected void onCarFriendsReady() {
	}

	@Override
	protected void onPersonalInfoReady() {
	}

	@Override
	protected void onOfflineLoad() {
		LogUtils.logDebug("XinWanChengMiMaZhaoHuiActivity", "网络不可用_进入主页面加载本地原数据 ");
	}

	@Override
	protected void onInvalidInput() {
		LogUtils.logDebug("XinWanChengMiMaZhaoHuiActivity", "用户登录数据不能为空 ");
	}

	@Override
	protected void onPreload() {
	}
}
