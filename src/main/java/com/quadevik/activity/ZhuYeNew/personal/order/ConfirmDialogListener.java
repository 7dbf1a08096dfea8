/*
 * Dialog button handler that passes the stored order id string to the fragment's deleteOrder,
 * whichever button index it is clicked with.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	private final String message;
	final TicketFragment fragment;

	ConfirmDialogListener(TicketFragment fragment, String ids) {
		this.fragment = fragment;
		this.message = ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.deleteOrder(message);
	}
}
