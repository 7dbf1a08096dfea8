package com.quadevik.activity.ZhuYeNew.server.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clean button whenever the field has any text.
 */
class SearchActivityTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchActivityTextWatcher(SearchActivity searchActivity) {
		activity = searchActivity;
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
		// This uses the untrimmed length, so spaces alone show the button.
		if (s.length() > 0) {
			activity.cleanButton.setVisibility(View.VISIBLE);
		} else {
			activity.cleanButton.setVisibility(View.GONE);
		}
	}

}
