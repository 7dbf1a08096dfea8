package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * Shows the clear icon only while the field has focus and its trimmed text is non-empty.
 */
class SearchResultFocusListener implements View.OnFocusChangeListener {
	final SearchResultActivity activity;

	SearchResultFocusListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Whitespace-only text counts as empty here, so the icon stays hidden.
		if (hasFocus
				&& activity.keywordEdit.getText().toString().trim().length() > 0) {
			activity.clearIcon.setVisibility(View.VISIBLE);
		} else {
			activity.clearIcon.setVisibility(View.GONE);
		}
	}

}
