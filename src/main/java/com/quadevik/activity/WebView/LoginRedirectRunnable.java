/*
 * Opens the user login screen on top of the bridge's WebViewActivity when run.
 */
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
		// Points the app-wide context and current activity in AppState at this WebView activity
		// before launching, so code that reads AppState sees this activity.
		AppState.appContext = bridge.activity;
		AppState.currentActivity = bridge.activity;
		Intent intent = new Intent(bridge.activity, UserLoginActivity.class);
		bridge.activity.startActivity(intent);
		LogUtils.logDebug("PAGETAG", "startActivity(intentYouKeDengLuActivity);");
	}
}
