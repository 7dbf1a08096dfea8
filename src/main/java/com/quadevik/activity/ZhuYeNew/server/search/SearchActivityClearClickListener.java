package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * Closes the popup if it is open, then empties the keyword field.
 */
class SearchActivityClearClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchActivityClearClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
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
