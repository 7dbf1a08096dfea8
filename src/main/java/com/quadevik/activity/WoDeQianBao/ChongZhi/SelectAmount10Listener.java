/*
 * Tapping the 10 preset calls selectAmount(10), highlighting only that view and writing "10" into
 * the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount10Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount10Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(10);
	}
}
