package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * Closes the popup if it is open, then empties the keyword field.
 */
class ClearTextClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	ClearTextClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popVisible) {
			activity.popLayout.setVisibility(View.GONE);
			activity.popVisible = false;
		}
		activity.keywordEdit.setText("");
	}

}
