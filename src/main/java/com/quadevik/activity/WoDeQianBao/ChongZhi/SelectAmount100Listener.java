/*
 * Tapping the 100 preset calls selectAmount(100), which highlights only that view and writes "100"
 * into the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount100Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount100Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(100);
	}
}
