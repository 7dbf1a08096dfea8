package com.quadevik.activity.LiaoTian;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the input closes the emoji and function panels so the keyboard can take their place.
 */
class ShowKeyboardTouchListener implements View.OnTouchListener {
	final LiaoTianNewActivity activity;

	ShowKeyboardTouchListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.emojiLayout.setVisibility(View.GONE);
		activity.functionGridView.setVisibility(View.GONE);
		// not consumed: the edit text still gets focus and opens the keyboard
		return false;
	}
}
