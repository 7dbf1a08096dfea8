/*
 * Connects the order detail screen's pull-to-refresh scroll view to the activity, so a refresh
 * gesture reloads the page through requestPageData; the refresh view argument itself is not used.
 */
package com.quadevik.activity.paonanxiche;

import android.widget.ScrollView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshBase;

class RefreshCallback implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final OrderDetailActivity activity;

	RefreshCallback(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down requests the page data again. Pull-up does nothing.
	 */
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
		activity.requestPageData();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {}
}
