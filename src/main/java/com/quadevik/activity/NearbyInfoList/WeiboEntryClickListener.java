/*
 * Opens GeRenWeiBoActivity for a result with request code 123. When loginUserId equals
 * AppState.guestUserId, it opens the login screen instead. Unlike the filter and publish
 * listeners, it does not check hidePhotos first.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

class WeiboEntryClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	WeiboEntryClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent userLogin = new Intent(activity.context, UserLoginActivity.class);
			// A refresh is flagged before the login screen starts, as PublishClickListener also
			// does for guests.
			NearbyInfoUtil.needsRefresh = true;
			activity.startActivity(userLogin);
		} else {
			Intent intent = new Intent(activity.context, GeRenWeiBoActivity.class);
			activity.startActivityForResult(intent, 123);
		}
	}
}
