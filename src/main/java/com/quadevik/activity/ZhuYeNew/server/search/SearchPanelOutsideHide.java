/*
 * Hides SearchActivity's dropdown panel on any touch and clears popVisible with it.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时隐藏下拉 */
class SearchPanelOutsideHide implements android.view.View.OnTouchListener {
	final SearchActivity activity;
	SearchPanelOutsideHide(SearchActivity a) { activity = a; }
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popVisible) { activity.popLayout.setVisibility(View.GONE); activity.popVisible = false; }
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
