/*
 * Switches SearchActivity to the 服务 mode: hides the keyboard, moves the caret to the keyword's
 * end, closes the dropdown, shows 服务 and sets searchMode to 0.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 切换到「服务」模式 */
class SearchTypeServiceClick implements View.OnClickListener {
	final SearchActivity activity;
	SearchTypeServiceClick(SearchActivity a) { activity = a; }
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// A selection at the text length places the caret after the last character.
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length());
		activity.popLayout.setVisibility(View.GONE); activity.popVisible = false;
		// searchMode takes 0 here and 1 in the 商家 listener.
		activity.selectText.setText("服务"); activity.searchMode = 0;
	}
}
