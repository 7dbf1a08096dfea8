package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * Flips the popup. popLayout visibility and popVisible must change together, because the other
 * listeners decide by the flag.
 */
class ToggleVisibilityClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	ToggleVisibilityClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.popVisible) {
			activity.popLayout.setVisibility(View.VISIBLE);
			activity.popVisible = true;
		} else {
			activity.popLayout.setVisibility(View.GONE);
			activity.popVisible = false;
		}
	}

}
