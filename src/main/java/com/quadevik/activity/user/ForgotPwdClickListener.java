/*
 * Opens the password recovery screen from login. The login screen is not finished, so it stays on
 * the back stack.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.MiMaZhaoHui.MiMaZhaoHuiActivity;

class ForgotPwdClickListener implements View.OnClickListener {

	final UserLoginActivity activity;
    ForgotPwdClickListener(UserLoginActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                MiMaZhaoHuiActivity.class);
        activity.startActivity(intent);
    }
}
