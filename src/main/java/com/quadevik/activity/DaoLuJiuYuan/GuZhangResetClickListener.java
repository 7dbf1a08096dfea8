/*
 * Hides the speak layout and sets resumeState to 1, which the voice toggle reads as hidden, so its
 * next click shows the layout again.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

/**
 * 重置到“按住说话”状态
 */
class GuZhangResetClickListener implements View.OnClickListener {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangResetClickListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.resumeState = 1;
		this.activity.speakLayout.setVisibility(View.INVISIBLE);
	}
}
