/*
 * Toggles following on click. A guest is sent to the login screen, with AppState holding this
 * activity and its context; otherwise the activity's isTypeZero flag chooses between removeFriend
 * and sendFriendRequest.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

class FollowClickListener implements android.view.View.OnClickListener {
	final XiangXiZiLiaoActivity activity;
	
	@Override
	public void onClick(View v) {
		if (AppState.guestUserId
				.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intentUserLoginActivity = new Intent(
					activity.context,
					UserLoginActivity.class);
			activity.startActivity(intentUserLoginActivity);
		} else {
			// Only the activity's flag decides the direction; this listener keeps no state of its
			// own.
			if (activity.isTypeZero) {
				LogUtils.logDebug(activity.tag, "关注：UnBindAT");
				activity.removeFriend();
			} else {
				LogUtils.logDebug(activity.tag, "关注:BindAT");
				activity.sendFriendRequest();
				
			}
		}
	}
	
	FollowClickListener(XiangXiZiLiaoActivity activity) {
		this.activity = activity;
	}
}
