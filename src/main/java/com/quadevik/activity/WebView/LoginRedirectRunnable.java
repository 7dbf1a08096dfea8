package com.quadevik.activity.WebView;

import android.content.Intent;

import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

class LoginRedirectRunnable implements Runnable{

	final WebViewActivity.JsBridge bridge;

	LoginRedirectRunnable(WebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		AppState.appContext = bridge.this$0.context;
		AppState.currentActivity = bridge.this$0.activity;
		Intent intent = new Intent(bridge.this$0.context, UserLoginActivity.class);
		bridge.this$0.activity.startActivity(intent);
		LogUtils.logDebug("PAGETAG", "startActivity(intentYouKeDengLuActivity);");
	}
}
