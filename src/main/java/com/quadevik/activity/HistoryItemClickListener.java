/*
 * Searches again for a tapped history entry, starting from page 1. The row position indexes
 * historyKeys, the list that the history adapter was given.
 */
package com.quadevik.activity;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchShopActivity activity;

	HistoryItemClickListener(SearchShopActivity a) {
		this.activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.pageIndex = 1;
		activity.searchShops(activity.historyKeys.get(position), true);
	}

}
