package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/**
 * Searches with a tapped history entry.
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SuggestionItemClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes historyItems directly, so the array must be in the same order as
		// the list rows.
		String suggestion = activity.historyItems[position];
		activity.keywordEdit.setText(suggestion.toString().trim());
		// 隐藏键盘
		if (activity.getCurrentFocus() != null)
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		Selection.setSelection(activity.keywordEdit.getText(), activity.keywordEdit.getText().length()); 
		// The field shows the trimmed text, but the untrimmed suggestion is what gets searched.
		activity.startResult(activity.searchMode, suggestion);
	}
}
