/*
 * Switches SearchResultActivity to the 商家 search type: hides the keyboard, moves the caret to the
 * keyword's end, closes the dropdown and sets searchType to 1, the value the keyword listeners
 * pass to search().
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 切换到「商家」类型 */
class SearchResultMerchantClick implements View.OnClickListener {
	final SearchResultActivity activity;
	SearchResultMerchantClick(SearchResultActivity a) { activity = a; }
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// A selection at the text length puts the caret after the last character.
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.popLayout.setVisibility(View.GONE); activity.popVisible = false;
		activity.selectText.setText("商家"); activity.searchType = 1;
	}
}
