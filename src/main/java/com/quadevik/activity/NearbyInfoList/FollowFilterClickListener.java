package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

class FollowFilterClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	FollowFilterClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	/**
	 * With the guest signed in, the login screen opens and a refresh is flagged instead of
	 * switching tabs. Otherwise this selects the follow tab and type 3. Message 3 is sent only if
	 * lastInfoType differed, so repeated clicks do not refetch.
	 */
	@Override
	public void onClick(View v) {
		if (activity.hidePhotos()) {
		} else {
			if (AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
				AppState.appContext = activity.context;
				AppState.currentActivity = activity;
				Intent userLogin = new Intent(activity.context, UserLoginActivity.class);
				activity.startActivity(userLogin);
				NearbyInfoUtil.needsRefresh = true;
			} else {
				LogUtils.logDebugFor(this, "【关注】mIntLastType = " + activity.lastInfoType + ";");
				activity.tabSwitcher.selectFollow();
				activity.infoType = 3;
				if (activity.lastInfoType != activity.infoType) {
					activity.lastInfoType = activity.infoType;
					activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_RELOAD);
				}
			}
		}
	}
}
