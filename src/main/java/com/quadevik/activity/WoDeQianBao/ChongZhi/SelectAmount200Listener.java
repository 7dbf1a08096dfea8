/*
 * Tapping the 200 preset calls selectAmount(200), which highlights only that view and writes "200"
 * into the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount200Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount200Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(200);
	}
}
