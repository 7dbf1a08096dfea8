/*
 * Handles the login button. It copies phone and password from the fields into the login screen,
 * hides the keyboard, checks both values and starts the login.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class LoginClickListener implements View.OnClickListener {

	final UserLoginActivity activity;
	LoginClickListener(UserLoginActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();

        // getCurrentFocus returns null when no view holds focus, and then there is no window token
        // to hide the keyboard with.
        if(activity.getCurrentFocus()!=null) {
            InputMethodManager manager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if(StringUtils2.isNullOrPlaceholder(activity.phone)||StringUtils2.isNullOrPlaceholder(activity.password))
        {
            ToastUtils.showToastResId(R.string.UserLoginException);
        }
        else
        {
            // With no network, the click ends here and this listener shows no toast.
            if(NetWorkUtil.isNetworkAvailable()){
                activity.doLogin();
            }

        }


	}

}
