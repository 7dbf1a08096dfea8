/*
 * Starts search editing when the search box is tapped, but only if the history panel is not
 * already open and editing is not already under way.
 */
package com.quadevik.activity;

import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {

	private final SearchShopActivity activity;

	SearchBoxClickListener(SearchShopActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isSearchOpen && !activity.isEditingSearch) {
			activity.isEditingSearch = true;
			activity.showKeyboard(activity.searchEdit);
			activity.showHistoryPanel();
		}
	}
}
