/*
 * Routes a click either to login or to the order list. A user whose id equals AppState.guestUserId
 * goes to UserLoginActivity. Anyone else goes to MainOrderActivity with bundle entry "showticket"
 * set to "1" when NetWorkUtil reports a network, and otherwise sees the NetWorkException toast.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

class LoginOrOrderClickListener implements android.view.View.OnClickListener {

	LoginOrOrderClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		// When userInfo.userId equals AppState.guestUserId, the login screen opens instead.
		// AppState.appContext and currentActivity are set first so they point at this screen.
		if (AppState.guestUserId.equals(activity.userInfo.userId)) {
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intent = new Intent(activity.context, UserLoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		// The network check guards only the order screen; the login screen opens without it.
		if (NetWorkUtil.isNetworkAvailable()) {
			Intent intent1 = new Intent(activity.context, MainOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("showticket", "1");
			intent1.putExtras(bundle);
			activity.startActivity(intent1);
			return;
		} else {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
	}
	
	final HuoDongPayActivity activity;

}
