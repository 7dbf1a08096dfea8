/*
 * Handles a tap on the popup's follow label: it sets the title, closes the popup, restores the
 * down arrow and reports a label to the popup's callback.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.view.View;

import com.quadevik.R;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

class FollowClickListener implements View.OnClickListener {
	final FilterPopup popup;

	FollowClickListener(FilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		popup.titleText.setText("关注");
		// When userId equals this literal, the login screen opens and the callback receives "登录"
		// instead of "关注". FilterResultCallback turns that into type 3 and a refresh flag.
		if ("12345".equals(popup.userId)) {//--- 未登陆时
			AppState.appContext = popup.context;
			AppState.currentActivity = popup.activity;
			Intent userLogin = new Intent(popup.context, UserLoginActivity.class);
			popup.context.startActivity(userLogin);
			popup.arrowView.setBackgroundResource(R.drawable.title_xiang);
			popup.popupWindow.dismiss();
			popup.callback.onResult("登录");
		} else {
			popup.titleText.setText("关注");
			popup.arrowView.setBackgroundResource(R.drawable.title_xiang);
			// Only the signed-in branch highlights the follow tab.
			popup.selectTab(0);
			popup.popupWindow.dismiss();
			popup.callback.onResult("关注");
		}
	}
}
