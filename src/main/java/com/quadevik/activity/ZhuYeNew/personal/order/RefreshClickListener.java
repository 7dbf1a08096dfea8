/*
 * Click handler that ignores the clicked view and asks the fragment to reload its orders.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final TicketFragment fragment;

	RefreshClickListener(TicketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.reload();
	}
}
