/*
 * Click handler for the map-type image; it switches the owner to mode 8, reusing the holder its
 * last switchMode call stored.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener {
	final CarWashMapView owner;

	ListToggleClickListener(CarWashMapView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchMode(8, owner.listHolder);
	}
}
