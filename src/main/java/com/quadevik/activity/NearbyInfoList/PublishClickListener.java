/*
 * Handles the publish button. When loginUserId equals AppState.guestUserId, the login screen opens
 * and NearbyInfoUtil.needsRefresh is set. Otherwise the tap closes an open filter popup or, when
 * none is showing, opens FaBuDongTaiActivity for a result.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

class PublishClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	PublishClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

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
				// A tap while the popup is showing only closes it, so opening the publish screen
				// takes a second tap.
				if (activity.popupHolder != null && activity.popupHolder.popupWindow.isShowing()) {
					//pop销毁
					activity.triangleButton.setBackgroundResource(R.drawable.title_xiang);
					LogUtils.logDebugFor(this, "手动消失popuWindow");
					activity.popupHolder.popupWindow.dismiss();
				} else {
					Intent intent = new Intent(activity, FaBuDongTaiActivity.class);
					// Request code 456 identifies this launch in the result returned to the
					// activity.
					activity.startActivityForResult(intent, 456);
				}
			}
		}
	}
}
