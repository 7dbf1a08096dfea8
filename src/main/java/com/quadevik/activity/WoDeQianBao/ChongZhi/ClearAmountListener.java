/*
 * Tapping the amount field calls selectAmount(0), which unhighlights every preset and keeps the
 * typed text.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class ClearAmountListener implements View.OnClickListener {
	final ChongZhiActivity activity;

	ClearAmountListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// 0 不对应任何金额，只清除选中的背景
		activity.selectAmount(0);
	}
}
