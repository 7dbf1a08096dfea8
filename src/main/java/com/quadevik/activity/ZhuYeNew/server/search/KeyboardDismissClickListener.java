package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posts CLEAR_HISTORY_CODE to the activity handler, then hides the keyboard.
 */
class KeyboardDismissClickListener implements View.OnClickListener {
	final SearchActivity activity;

	KeyboardDismissClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(SearchActivity.CLEAR_HISTORY_CODE);
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and some view has focus.
		if (imm.isActive()) {
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
