/*
 * Click listener for the fault-rescue button that forwards the extras this screen received to
 * GuZhangJiuYuanFaSongActivity through DaoLuJiuYuanActivity.startNextActivity.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

/**
 * 跳转到故障救援
 */
class OpenGuZhangClickListener implements View.OnClickListener {

	final DaoLuJiuYuanActivity activity;

	OpenGuZhangClickListener(DaoLuJiuYuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startNextActivity(this.activity.context, GuZhangJiuYuanFaSongActivity.class);
	}

}
