/*
 * Each tab callback ignores the status passed in and writes its own fixed value to
 * fragment.orderStatus. It then clears the loaded orders and requests page 1.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.app.Activity;

class TicketTabListener extends TicketTabHeader {
	final TicketFragment fragment;

	TicketTabListener(TicketFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onAllSelected(int status) {
		// 999 is the value LoadOrderListTask treats as the all-orders tab when deciding whether to
		// show the empty view.
		fragment.orderStatus = 999;
		fragment.orders.clear();
		fragment.loadPage(1);
	}

	@Override
	public void onUsableSelected(int status) {
		fragment.orderStatus = 0;
		fragment.orders.clear();
		fragment.loadPage(1);
	}

	@Override
	public void onReviewSelected(int status) {
		fragment.orderStatus = 5;
		fragment.orders.clear();
		fragment.loadPage(1);
	}

	@Override
	public void onRefundSelected(int status) {
		fragment.orderStatus = 3;
		fragment.orders.clear();
		fragment.loadPage(1);
	}
}
