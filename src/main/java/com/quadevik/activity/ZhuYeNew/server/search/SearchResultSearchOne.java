/*
 * Searches for the preset keyword in xiCheText: copies it into keywordEdit, hides the keyboard,
 * moves the caret to the end, calls setResultAdapter, then search with 1 and the current
 * searchType.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 搜索词1 */
class SearchResultSearchOne implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultSearchOne(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		activity.keywordEdit.setText(activity.xiCheText.getText().toString().trim());
		// The search uses the trimmed source text, the same string just written into keywordEdit.
		String keyword = activity.xiCheText.getText().toString().trim();
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.setResultAdapter();
		// searchType holds 0 after a 服务 click and 1 after a 商家 click.
		activity.search(keyword, 1, activity.searchType);
	}
}
