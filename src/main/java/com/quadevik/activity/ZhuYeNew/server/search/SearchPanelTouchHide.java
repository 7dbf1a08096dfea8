/*
 * Closes SearchActivity's dropdown panel on any touch if popVisible says it is open, and resets
 * the flag.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时隐藏下拉 */
class SearchPanelTouchHide implements android.view.View.OnTouchListener {
	final SearchActivity activity;
	SearchPanelTouchHide(SearchActivity a) { activity = a; }
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popVisible) { activity.popLayout.setVisibility(View.GONE); activity.popVisible = false; }
		// False leaves the event for the view to handle.
		return false;
	}
}
