package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.activity.BaoXian.BaoXianZiXunActivity;

/**
 * 事故报案-保险
 */
class ShiGuOpenBaoXianClickListener implements View.OnClickListener {
	final ShiGuFaSongActivity activity;

	ShiGuOpenBaoXianClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Same route as the repair button, but uses the context field instead of the
		// activity itself.
		activity.startActivityWithExtras(this.activity.context, BaoXianZiXunActivity.class);
	}
}
