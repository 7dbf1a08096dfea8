/*
 * Tapping the 50 preset calls selectAmount(50), highlighting only that view and writing "50" into
 * the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount50Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount50Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(50);
	}
}
