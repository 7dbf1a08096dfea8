/*
 * Tapping the 20 preset calls selectAmount(20), highlighting only that view and writing "20" into
 * the amount field.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class SelectAmount20Listener implements View.OnClickListener {
	final ChongZhiActivity activity;

	SelectAmount20Listener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectAmount(20);
	}
}
