/*
 * Handles a tap on the all filter: unless activity.hidePhotos() returns true, it selects the all
 * tab and sets infoType to 1.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

import com.quadevik.common.log.LogUtils;

class AllFilterClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	AllFilterClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hidePhotos()) {
		} else {
			LogUtils.logDebugFor(this, "【全部】mIntLastType = " + activity.lastInfoType + ";");
			activity.tabSwitcher.selectAll();
			activity.infoType = 1;
			// The check comes before the assignment, so tapping an already selected tab posts no
			// MSG_RELOAD.
			if (activity.lastInfoType != activity.infoType) {
				activity.lastInfoType = activity.infoType;
				activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_RELOAD);
			}
		}
	}
}
