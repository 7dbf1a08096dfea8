/*
 * Delete-button handler for SharePopup: dismisses the window, runs the caller's delete callback,
 * then releases the popup's views.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	// ------------------------------------------------------ Instance variables
	private final SharePopup dialog;

	// ------------------------------------------------------------ Constructors

	DeleteClickListener(SharePopup dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------ View.OnClickListener Implementation

	@Override
	public void onClick(View view) {
		
		if(dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
		
		// The delete button only becomes visible through setCallback with a non-null callback, and
		// that same call stores the callback here.
		dialog.callback.onClick();

		dialog.releaseViews();
	}

}
