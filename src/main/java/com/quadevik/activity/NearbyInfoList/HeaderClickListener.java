/*
 * Header click handler that only calls activity.hidePhotos() and returns; it changes no other
 * state itself.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final NearbyInfoListActivity activity;

	HeaderClickListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		if (activity.hidePhotos()) {
			return;
		} else {

		}
	}
}
