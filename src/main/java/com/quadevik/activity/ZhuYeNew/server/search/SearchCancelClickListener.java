package com.quadevik.activity.ZhuYeNew.server.search;

import android.view.View;

/**
 * 取消搜索，关闭搜索页
 */
class SearchCancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCancelClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
