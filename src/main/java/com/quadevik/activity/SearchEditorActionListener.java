/*
 * Handles the keyboard's search action for the shop search box, starting a new search from page 1
 * with the trimmed input.
 */
package com.quadevik.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quadevik.ToolUtils.StringUtils2;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final SearchShopActivity activity;

	SearchEditorActionListener(SearchShopActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.pageIndex = 1;
			final String key = StringUtils2.trimOrEmpty(activity.searchEdit
					.getText().toString());
			activity.searchShops(key, true);
			// Returning true consumes the search action; any other action returns false, so the
			// editor's default handling still applies.
			return true;
		}
		return false;
	}
}
