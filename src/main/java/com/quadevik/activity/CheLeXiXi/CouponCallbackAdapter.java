/*
 * Forwards each response string unchanged to the owning activity's parseCoupons, linking a coupon
 * request to its screen.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.net.ResultCallback;

class CouponCallbackAdapter implements ResultCallback {
	final GenDuoYouHuiQuanActivity activity;

	CouponCallbackAdapter(GenDuoYouHuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {
		activity.parseCoupons(response);
	}
}
