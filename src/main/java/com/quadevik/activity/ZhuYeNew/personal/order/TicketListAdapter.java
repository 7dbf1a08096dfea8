/*
 * Links the adapter to the fragment. A page request is passed on only when it differs from the
 * fragment's current page, and reload clears the orders before loading page 1.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.app.Activity;
import android.content.Context;

class TicketListAdapter extends TicketAdapter {
	final TicketFragment fragment;

	TicketListAdapter(TicketFragment fragment, Context context,
			Activity activity) {
		super(context, activity);
		this.fragment = fragment;
	}

	@Override
	public void loadPage(int page)
	{
		if (fragment.currentPage != page) {
			fragment.loadPage(page);
		}
	}

	@Override
	protected void reload() {
		fragment.orders.clear();
		fragment.loadPage(1);
	}
}
