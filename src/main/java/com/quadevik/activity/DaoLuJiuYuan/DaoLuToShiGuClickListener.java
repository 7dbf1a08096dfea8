/*
 * Click listener for the accident-report button that forwards the extras this screen received to
 * ShiGuFaSongActivity through DaoLuJiuYuanActivity.startNextActivity.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

/**
 * 跳转到事故救援
 */
class DaoLuToShiGuClickListener implements View.OnClickListener {

	final DaoLuJiuYuanActivity activity;

	DaoLuToShiGuClickListener(DaoLuJiuYuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startNextActivity(activity.context, ShiGuFaSongActivity.class);
	}
}
