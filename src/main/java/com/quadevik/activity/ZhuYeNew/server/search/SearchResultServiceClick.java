/*
 * Switches SearchResultActivity to the 服务 search type: hides the keyboard, moves the caret to the
 * keyword's end, closes the dropdown and sets searchType to 0, which later keyword searches pass
 * to search().
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 切换到「服务」类型 */
class SearchResultServiceClick implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultServiceClick(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Selecting at the text length leaves the caret after the last character, with nothing
		// highlighted.
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.popLayout.setVisibility(View.GONE); activity.popVisible = false;
		activity.selectText.setText("服务"); activity.searchType = 0;
	}
}
