package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

/**
 * Opens the login screen only when the activity's loginUserId equals the literal below.
 */
class LoginClickListener implements View.OnClickListener {
	final GenDuoYouHuiQuanActivity activity;

	LoginClickListener(GenDuoYouHuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any other loginUserId makes the click do nothing.
		if ("12345".equals(activity.loginUserId)) {
			StringUtils2.isRunning = true;
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intent = new Intent(activity.context, UserLoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
