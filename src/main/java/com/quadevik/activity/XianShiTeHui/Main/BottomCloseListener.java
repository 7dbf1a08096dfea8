/*
 * Click handler that closes the picture viewer by finishing the activity and playing zoom_exit,
 * with no enter animation.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.view.View;

import com.quadevik.R;

class BottomCloseListener implements View.OnClickListener {
	final NewTuPianLiuLanActivity activity;

	BottomCloseListener(NewTuPianLiuLanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.zoom_exit);
	}
}
