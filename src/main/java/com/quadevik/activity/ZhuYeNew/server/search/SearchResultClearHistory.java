/*
 * Clears search history by posting message 100 to SearchResultActivity's handler, then hides the
 * soft keyboard.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 清空搜索历史 */
class SearchResultClearHistory implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultClearHistory(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		// The clearing itself runs later, in the handler's case 100.
		activity.handler.sendEmptyMessage(100);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus, so the window token is read only when
		// one exists.
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
