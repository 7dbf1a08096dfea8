/*
 * Closes SearchResultActivity's dropdown panel on any touch while popVisible is set, and clears
 * the flag.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时隐藏下拉 */
class SearchResultTouchHide implements android.view.View.OnTouchListener {
	final SearchResultActivity activity;
	SearchResultTouchHide(SearchResultActivity a) { activity = a; }
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popVisible) { activity.popLayout.setVisibility(View.GONE); activity.popVisible = false; }
		// False keeps the touch flowing to the view's own handling.
		return false;
	}
}
