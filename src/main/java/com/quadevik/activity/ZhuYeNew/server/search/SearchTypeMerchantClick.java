/*
 * Switches SearchActivity to the 商家 mode: hides the keyboard, puts the caret at the keyword's end,
 * closes the dropdown, shows 商家 and sets searchMode to 1.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 切换到「商家」模式 */
class SearchTypeMerchantClick implements View.OnClickListener {
	final SearchActivity activity;
	SearchTypeMerchantClick(SearchActivity a) { activity = a; }
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The selection index equals the text length, so the caret lands after the last character.
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.popLayout.setVisibility(View.GONE); activity.popVisible = false;
		// This activity stores the choice in searchMode, not in searchType as SearchResultActivity
		// does.
		activity.selectText.setText("商家"); activity.searchMode = 1;
	}
}
