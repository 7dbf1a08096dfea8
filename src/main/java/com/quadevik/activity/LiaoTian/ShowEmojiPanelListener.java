package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The emoji button: shows or hides the emoji pager, closing the function grid and the keyboard.
 */
class ShowEmojiPanelListener implements View.OnClickListener {
	final LiaoTianNewActivity activity;

	ShowEmojiPanelListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
		activity.functionGridView.setVisibility(View.GONE);
		activity.emojiLayout.setVisibility(activity.emojiLayout.isShown() ? View.GONE : View.VISIBLE);
	}
}
