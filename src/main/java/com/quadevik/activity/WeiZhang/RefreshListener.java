/*
 * Pull-to-refresh listener for the activity's list that accepts at most one pull-down per 2000 ms.
 * A pull-up only logs.
 */
package com.quadevik.activity.WeiZhang;

import com.quadevik.common.log.LogUtils;

class RefreshListener
		implements
		com.quadevik.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
	final WeiZhangCheLiangNewJiLuActivity activity;
	/**
	 * Time of the last accepted pull-down in milliseconds. Starting at 0 lets the first pull
	 * always pass.
	 */
	private long lastRefreshTime = 0;

	RefreshListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
		// Do work to refresh the list here.
		if (System.currentTimeMillis() - lastRefreshTime > 2000) {
			lastRefreshTime = System.currentTimeMillis();
			activity.listView.onRefreshComplete();
			activity.cityCallback.sendEmptyMessage(1000);
		} else {
			System.currentTimeMillis();
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh() {

		LogUtils.logDebug("WeiZhangCheLiangNewJiLuActivity", "上拉加载！");

	}
}
