package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The "+" button: shows or hides the function grid (album, camera, location, card), closing the emoji panel and
 * the keyboard.
 */
class ToggleInputPanelListener implements View.OnClickListener {
	final LiaoTianNewActivity activity;

	ToggleInputPanelListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
		activity.emojiLayout.setVisibility(View.GONE);
		activity.functionGridView.setVisibility(activity.functionGridView.isShown() ? View.GONE : View.VISIBLE);
	}
}
