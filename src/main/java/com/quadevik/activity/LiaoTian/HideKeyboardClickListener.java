package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The voice/keyboard button: hides the soft keyboard and switches between typing and hold-to-talk.
 */
class HideKeyboardClickListener implements View.OnClickListener {
	final LiaoTianNewActivity activity;

	HideKeyboardClickListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
		activity.toggleInputMode();
	}
}
