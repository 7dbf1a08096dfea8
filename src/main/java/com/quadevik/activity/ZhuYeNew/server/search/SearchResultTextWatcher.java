package com.quadevik.activity.ZhuYeNew.server.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the clear icon on every edit.
 */
class SearchResultTextWatcher implements TextWatcher {
	final SearchResultActivity activity;

	SearchResultTextWatcher(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Unlike the focus listener, this uses the untrimmed length, so typing spaces shows the
		// icon. Outside edit mode it is always hidden.
		if (s.length() > 0 && activity.inEditMode) {
			activity.clearIcon.setVisibility(View.VISIBLE);
		} else {
			activity.clearIcon.setVisibility(View.GONE);
		}
	}

}
