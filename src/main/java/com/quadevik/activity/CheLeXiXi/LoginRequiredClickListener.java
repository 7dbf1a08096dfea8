/*
 * Opens the login screen only when the detail activity's loginUserId equals "12345"; any other
 * value, null included, makes the tap do nothing. Before the login activity starts, it sets the
 * StringUtils2 running flag and stores the context and this activity in static AppState fields.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

/**
 * 处理需要登录的功能点击
 */
class LoginRequiredClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity activity;

    LoginRequiredClickListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ("12345".equals(activity.loginUserId)) {
            StringUtils2.isRunning = true;
            AppState.appContext = activity.context;
            AppState.currentActivity = activity;
            Intent loginIntent = new Intent(activity.context, UserLoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }
}
