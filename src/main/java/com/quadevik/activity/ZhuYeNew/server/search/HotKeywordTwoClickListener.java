package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Searches with the second hot keyword.
 */
class HotKeywordTwoClickListener implements View.OnClickListener {
	final SearchActivity activity;

	HotKeywordTwoClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) {

		// The trimmed label text becomes both the field text and the keyword. An empty label is
		// passed on without a check.
		activity.keywordEdit.setText(activity.puXiText.getText().toString().trim());
		String s = activity.puXiText.getText().toString().trim();
		// 隐藏键盘
		if (activity.getCurrentFocus() != null)
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The cursor moves to the end before the result screen opens.
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length()); 
		activity.startResult(activity.searchMode, s);
	}
}
