package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Handles the keyboard's search action on the search screen.
 */
class SearchActivityEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchActivityEditorActionListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏键盘
			if (activity.getCurrentFocus() != null)
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			Selection.setSelection(activity.keywordEdit.getText(),
					activity.keywordEdit.getText().length());
			// There is no empty check here. A blank trimmed keyword still opens the result screen.
			activity.startResult(activity.searchMode, activity.keywordEdit.getText().toString()
					.trim());
		}
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}

}
