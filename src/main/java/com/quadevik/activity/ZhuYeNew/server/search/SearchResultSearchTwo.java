/*
 * Searches for the preset keyword in puXiText: it fills keywordEdit with the trimmed text, hides
 * the keyboard, places the caret at the end, then calls setResultAdapter and search.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 搜索词2 */
class SearchResultSearchTwo implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultSearchTwo(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		activity.keywordEdit.setText(activity.puXiText.getText().toString().trim());
		// The keyword passed to search is this trimmed text, not keywordEdit's content.
		String keyword = activity.puXiText.getText().toString().trim();
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.setResultAdapter();
		// searchType is 0 for 服务 or 1 for 商家, as set by the type click listeners.
		activity.search(keyword, 1, activity.searchType);
	}
}
