/*
 * Opens the registration screen from login without finishing login, so Back returns to it.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

class ToRegisterClickListener implements View.OnClickListener {

	final UserLoginActivity activity;
    ToRegisterClickListener(UserLoginActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                UserRegisterActivity.class);
        activity.startActivity(intent);
    }
}
