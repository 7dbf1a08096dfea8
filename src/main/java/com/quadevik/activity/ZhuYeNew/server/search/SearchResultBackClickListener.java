package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * 返回，关闭搜索结果页
 */
class SearchResultBackClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchResultBackClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
