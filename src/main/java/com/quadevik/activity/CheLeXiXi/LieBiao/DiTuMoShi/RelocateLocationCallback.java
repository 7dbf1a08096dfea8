/*
 * Receives the relocation result and dismisses the progress dialog if it is showing. A null
 * location shows a failure toast and failure text. Otherwise the city is reported to modeListener,
 * the address text is refreshed from LocationInfo, and the map moves to the received coordinates,
 * reloading shops.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import com.baidu.location.BDLocation;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.location.LocationCallback;
import com.quadevik.location.LocationInfo;

class RelocateLocationCallback implements LocationCallback {
	final RelocateClickListener owner;

	RelocateLocationCallback(RelocateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		if ((null != this.owner.owner.progressDialog) && (this.owner.owner.progressDialog.isShowing())){
			this.owner.owner.progressDialog.dismiss();
		} else {
			;
		}//end if
		if (location == null) {
			ToastUtils.showToast("获取地理位置失败！");
			this.owner.owner.locationText.setText("获取地理位置失败");
		} else {
			// Takes the city from LocationInfo rather than from the received location, and sets it
			// before moveMapTo so the reload picks the shop source for the new city.
			this.owner.owner.cityName = LocationInfo.cityName;
			this.owner.owner.modeListener.onResult(this.owner.owner.cityName);
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			this.owner.owner.locationText.setText(this.owner.owner.getAddressText());
			this.owner.owner.moveMapTo(latitude, longitude);
		}//end if else
	}
}
