/*
 * Shows or hides SearchActivity's dropdown panel on each click, using popVisible to decide which
 * way to flip it.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/** 搜索下拉菜单开关（服务/商家切换） */
class SearchPanelToggle implements View.OnClickListener {
	final SearchActivity activity;
	SearchPanelToggle(SearchActivity a) { activity = a; }
	public void onClick(View v) {
		// The flag changes together with the visibility, so the touch-hide listeners read the same
		// state.
		if (!activity.popVisible) { activity.popLayout.setVisibility(View.VISIBLE); activity.popVisible = true; }
		else { activity.popLayout.setVisibility(View.GONE); activity.popVisible = false; }
	}
}
