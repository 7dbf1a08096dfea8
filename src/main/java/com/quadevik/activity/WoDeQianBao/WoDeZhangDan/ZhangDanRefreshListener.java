/*
 * Pull-down refresh always restarts at page 1 and reloads it, which makes handleResponse clear the
 * rows loaded before.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;

class ZhangDanRefreshListener implements NewPullToRefreshListView.OnRefreshListener {
	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadData(activity.pageIndex);
	}

	final WoDeZhangDanActivity activity;

	ZhangDanRefreshListener(WoDeZhangDanActivity activity) {
		this.activity = activity;
	}
}
