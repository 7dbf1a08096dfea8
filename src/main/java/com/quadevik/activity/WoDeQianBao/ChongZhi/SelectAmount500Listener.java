/*
 * Tapping the 500 preset calls selectAmount(500), which highlights only that view and writes "500"
 * into the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount500Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount500Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(500);
	}
}
