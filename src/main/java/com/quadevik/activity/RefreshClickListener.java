/*
 * Resets the main tab activity to the located city: it switches to LocationInfo's city and
 * coordinates, refreshes the location panel, reloads the content and then closes the city dialog.
 */
package com.quadevik.activity;

import android.view.View;

import com.quadevik.location.LocationInfo;

class RefreshClickListener implements View.OnClickListener {

	private final MainTabActivity activity;

	RefreshClickListener(MainTabActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.switchCity(LocationInfo.city, LocationInfo.longitude,
				LocationInfo.latitude);
		activity.locationPanel.refresh();
		activity.contentPanel.reload();

		activity.switchCityDialog.cancel();
	}
}
