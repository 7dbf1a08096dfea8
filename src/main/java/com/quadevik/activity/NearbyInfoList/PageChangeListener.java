package com.quadevik.activity.NearbyInfoList;

import android.app.Activity;
import android.content.Context;

/**
 * loadPage fetches only when the requested type differs from lastRequestType, so repeated calls
 * for the same type are ignored.
 */
class PageChangeListener extends NearbyInfoListAdapter {
	final NearbyInfoListActivity activity;

	PageChangeListener(NearbyInfoListActivity activity, Context context, Activity callingActivity) {
		super(context, callingActivity);
		this.activity = activity;
	}

	@Override
	public void loadPage(int type) {
		if (activity.lastRequestType != type) {
			activity.loadNearbyData(activity.cityName, type, activity.infoType);
		}
	}
}
