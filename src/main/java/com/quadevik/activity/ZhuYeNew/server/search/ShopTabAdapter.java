package com.quadevik.activity.ZhuYeNew.server.search;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.ShopListAdapter;

/**
 * Paging for the merchant tab. Type 1 selects the shopNameList branch in SearchResultCallback.
 */
class ShopTabAdapter extends ShopListAdapter {
	final SearchResultActivity activity;

	ShopTabAdapter(SearchResultActivity searchResultActivity, Context context,
			Activity hostActivity) {
		super(context, hostActivity);
		activity = searchResultActivity;
	}

	@Override
	public void loadPage(int page) {
		// Asking for the page already loaded sends no request.
		if (activity.merchantPage != page) {
			activity.search(activity.keywordEdit.getText().toString().trim(), page, 1);
		}
	}

}
