/*
 * Searches for the preset keyword in xiaoQiCheText: copies it into keywordEdit, hides the
 * keyboard, puts the caret at the end, calls setResultAdapter and then search with 1 and the
 * current searchType.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 搜索词4 */
class SearchResultSearchFour implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultSearchFour(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		activity.keywordEdit.setText(activity.xiaoQiCheText.getText().toString().trim());
		// The keyword is read again from the trimmed source text, not from keywordEdit.
		String keyword = activity.xiaoQiCheText.getText().toString().trim();
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.setResultAdapter();
		// searchType is as last set by the type listeners: 0 for 服务, 1 for 商家.
		activity.search(keyword, 1, activity.searchType);
	}
}
