/*
 * Location callback for the main tab activity. Each location delivered through BaseLocator only
 * triggers activity.onLocationUpdated, and the location object itself is not passed on.
 */
package com.quadevik.activity;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.quadevik.location.BaseLocator;

class MainLocationListener extends BaseLocator {

	private final MainTabActivity activity;

	MainLocationListener(MainTabActivity a, Context context) {
		super(context);
		this.activity = a;
	}

	@Override
	protected void onLocationReceived(BDLocation location) {
		activity.onLocationUpdated();
	}

}
