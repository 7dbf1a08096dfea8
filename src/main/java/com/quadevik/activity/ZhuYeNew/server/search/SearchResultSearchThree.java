/*
 * Searches for the preset keyword in jingXiText: the trimmed text goes into keywordEdit, the
 * keyboard hides, the caret moves to the end, and setResultAdapter runs before search.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 搜索词3 */
class SearchResultSearchThree implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultSearchThree(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		activity.keywordEdit.setText(activity.jingXiText.getText().toString().trim());
		// The keyword comes from jingXiText again rather than from the edit box.
		String keyword = activity.jingXiText.getText().toString().trim();
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.setResultAdapter();
		// The second argument is always 1 here; searchType follows the last 服务/商家 choice, 0 or 1.
		activity.search(keyword, 1, activity.searchType);
	}
}
