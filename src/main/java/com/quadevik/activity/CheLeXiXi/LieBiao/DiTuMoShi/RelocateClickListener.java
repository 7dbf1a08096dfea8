/*
 * Handles the relocate button. It sets the address text to an in-progress message, shows the
 * owner's progress dialog unless it is already showing, and creates a BaiduLocator with
 * RelocateLocationCallback as its callback.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.location.BaiduLocator;

class RelocateClickListener implements View.OnClickListener {
	final CarWashMapView owner;

	RelocateClickListener(CarWashMapView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logDebug(this.owner.tag, "[地图的重新定位]");
		this.owner.locationText.setText("正在重新定位···");
		if ((null != this.owner.progressDialog) && (!this.owner.progressDialog.isShowing())){
			this.owner.progressDialog.show();
		} else {
			;
		}//end if
		new BaiduLocator(this.owner.context).setCallback(new RelocateLocationCallback(this));
	}
}
