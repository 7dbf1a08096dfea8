/*
 * Click handler for the close image on the tip banner; it hides the owner's tipLayout with GONE so
 * the banner frees its space.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.view.View;

class ClearTipClickListener implements View.OnClickListener {
	final CarWashMapView owner;

	ClearTipClickListener(CarWashMapView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.tipLayout.setVisibility(View.GONE);
	}
}
