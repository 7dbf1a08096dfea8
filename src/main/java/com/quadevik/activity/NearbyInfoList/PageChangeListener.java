package com.quadevik.activity.NearbyInfoList;

import android.app.Activity;
import android.content.Context;

/**
 * loadPage fetches only when the requested page differs from lastRequestPage, so repeated calls
 * for the same page are ignored.
 */
class PageChangeListener extends NearbyInfoListAdapter {
	final NearbyInfoListActivity activity;

	PageChangeListener(NearbyInfoListActivity activity, Context context, Activity callingActivity) {
		super(context, callingActivity);
		this.activity = activity;
	}

	@Override
	public void loadPage(int page) {
		if (activity.lastRequestPage != page) {
			activity.loadNearbyData(activity.loginUserId, page, activity.infoType);
		}
	}
}
