package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the attached view closes the popup.
 */
class HidePanelTouchListener implements View.OnTouchListener {
	final SearchResultActivity activity;

	HidePanelTouchListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popVisible) {
			activity.popLayout.setVisibility(View.GONE);
			activity.popVisible = false;
		}
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}

}
