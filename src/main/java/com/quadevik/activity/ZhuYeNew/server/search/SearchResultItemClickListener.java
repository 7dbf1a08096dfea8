/*
 * Runs a search from a tapped history entry. The entry's text goes into the keyword box with the
 * cursor at its end, the keyboard is hidden, the adapter for the current type is attached again
 * and search runs on page 1.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener{

	final SearchResultActivity activity;
	
	SearchResultItemClickListener(SearchResultActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes historyItems directly, so the list must be showing that same array.
		String item = activity.historyItems[position];
		activity.keywordEdit.setText(item.toString().trim());
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		Selection.setSelection(activity.keywordEdit.getText(),
				activity.keywordEdit.getText().length());
		activity.setResultAdapter();
		// The untrimmed entry is sent, while history saving reads the trimmed box text.
		activity.search(item, 1, activity.searchType);
	}

}
