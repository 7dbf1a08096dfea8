package com.quadevik.activity.ZhuYeNew.server.search;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.ProductListAdapter;

/**
 * Paging for the services tab. Type 0 selects the serviceList branch in SearchResultCallback.
 */
class ServiceTabAdapter extends ProductListAdapter {
	final SearchResultActivity activity;

	ServiceTabAdapter(SearchResultActivity searchResultActivity, Context context,
			Activity hostActivity) {
		super(context, hostActivity);
		activity = searchResultActivity;
	}

	@Override
	public void loadPage(int page) {
		// Asking for the page already loaded sends no request.
		if (activity.servicePage != page) {
			activity.search(activity.keywordEdit.getText().toString().trim(), page, 0);
		}
	}

}
