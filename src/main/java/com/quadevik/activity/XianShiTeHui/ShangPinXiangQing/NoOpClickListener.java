/*
 * Click handler whose onClick is empty; it keeps the activity reference but never reads it.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

/**
 * 哑按钮，点击不做任何处理
 */
class NoOpClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	NoOpClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
