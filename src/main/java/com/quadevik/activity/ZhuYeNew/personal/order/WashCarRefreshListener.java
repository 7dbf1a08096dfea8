/*
 * Maps the order list's pull gestures onto the fragment's loader. Pull-down resets currentPage to
 * 1, so the callback replaces the list. Pull-up keeps the current page, so its results are
 * appended. Both gestures call loadOrders(false).
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.widget.ListView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshBase;

/**
 * 下拉刷新监听器
 */
class WashCarRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final WashCarFragment fragment;

	WashCarRefreshListener(WashCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.currentPage = 1;
		fragment.loadOrders(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadOrders(false);
	}

}
