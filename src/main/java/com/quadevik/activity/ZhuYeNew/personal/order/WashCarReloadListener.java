/*
 * Retry click handler: it hides both the empty view and the refresh list, then calls
 * fragment.loadOrders(true), not the false that the pull gestures pass.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.view.View;

/**
 * 重新加载的Listener
 */
class WashCarReloadListener implements View.OnClickListener {

	final WashCarFragment fragment;

	WashCarReloadListener(WashCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.emptyLayout.setVisibility(View.GONE);
		fragment.refreshLayout.setVisibility(View.GONE);

		fragment.loadOrders(true);
	}

}
