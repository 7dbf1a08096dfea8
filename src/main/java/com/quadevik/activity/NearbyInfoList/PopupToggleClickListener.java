/*
 * Toggles the filter popup from the title bar. The first tap builds a FilterPopup, which shows
 * itself, and later taps dismiss or re-show that same instance, switching the triangle icon to
 * match.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

class PopupToggleClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	PopupToggleClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hidePhotos()) {
		} else {
			// When hidePhotos() returns true, nothing is built or toggled.
			if (activity.popupHolder == null) {
				activity.popupHolder = new FilterPopup(activity.context, activity.titleView, activity.chatTopLayout, activity.triangleButton, activity.loginUserId, activity);
				activity.triangleButton.setBackgroundResource(R.drawable.title_shang);
			} else {
				if (activity.popupHolder.popupWindow.isShowing()) {
					//pop销毁
					activity.triangleButton.setBackgroundResource(R.drawable.title_xiang);
					LogUtils.logDebugFor(this, "手动消失popuWindow");
					activity.popupHolder.popupWindow.dismiss();
				} else {
					activity.triangleButton.setBackgroundResource(R.drawable.title_shang);
					activity.popupHolder.popupWindow.showAsDropDown(activity.chatTopLayout, 0, 0);
				}
			}
			// The callback is set on every tap, after the popup exists, so a newly built popup has
			// it before any of its tabs can be tapped.
			activity.popupHolder.setCallback(new FilterResultCallback(this));
		}
	}
}
