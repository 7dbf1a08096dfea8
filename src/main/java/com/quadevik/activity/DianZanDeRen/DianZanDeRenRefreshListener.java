/*
 * Handles pull-to-refresh by loading page 1. Page 1 is the case in which the loader replaces the
 * rows instead of appending.
 */
package com.quadevik.activity.DianZanDeRen;

import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;

class DianZanDeRenRefreshListener implements NewPullToRefreshListView.OnRefreshListener
{

	private final DianZanDeRenActivity activity;
	
	DianZanDeRenRefreshListener(DianZanDeRenActivity dianZanDeRenActivity) {
		this.activity = dianZanDeRenActivity;
	}

	@Override
	public void onRefresh() {
		activity.loadPage(1);
	}
}
