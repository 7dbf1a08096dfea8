/*
 * Hands the driver-detail response string to the activity's handleDriverInfo, which parses it and
 * fills the screen.
 */
package com.quadevik.activity.ErWeiMa;

import com.quadevik.net.ResultCallback;

class DriverInfoCallback implements ResultCallback {
	final ErWeiMaActivity activity;

	
	DriverInfoCallback(ErWeiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String callBack) {

		activity.handleDriverInfo(callBack);
	}
}
