/*
 * Pull-to-refresh callback for the shop service list. It resets the activity's pageNo to 1 so the
 * reply replaces the current rows, then requests the list again.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;

class ShopRefreshListener implements NewPullToRefreshListView.OnRefreshListener {
	final ShangJiaFuWuListActivity activity;

	ShopRefreshListener(ShangJiaFuWuListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNo = 1;
		activity.requestServiceList();
	}
}
