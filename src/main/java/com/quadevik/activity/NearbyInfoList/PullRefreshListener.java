/*
 * Handles pull-to-refresh on the list; pulling up does nothing.
 */
package com.quadevik.activity.NearbyInfoList;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final NearbyInfoListActivity activity;

	PullRefreshListener(NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh() {
		LogUtils.logDebugFor(this, "下拉刷新事件");
		// The list's refresh indicator is stopped at once, before deciding whether to reload.
		activity.listView.onRefreshComplete();
		// loadEnabled stays false from NearbyInfoPageRequest.setRequest until MSG_ENABLE_LOAD, and
		// while it is false only a toast is shown.
		if (activity.loadEnabled) {
			LogUtils.logDebugFor(this, "下拉刷新事件...启动");
			// nextPage is reset to 1 before MSG_RELOAD is posted.
			activity.nextPage = 1;
			activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_RELOAD);
			activity.adapter.setData(activity.dataList);
		} else {
			LogUtils.logDebugFor(this, "下拉刷新事件....不启动");
			ToastUtils.showToast("请在20秒后再刷新...");
		}
	}

	// 上拉不处理
	@Override
	public void onPullUpToRefresh() {

	}
}
