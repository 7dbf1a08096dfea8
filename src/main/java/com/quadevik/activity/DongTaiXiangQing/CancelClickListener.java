/*
 * Cancel-button handler for SharePopup: dismisses the window if it is still held, then releases
 * the popup's view references.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	// ------------------------------------------------------ Instance variables
	private final SharePopup dialog;

	// ------------------------------------------------------------ Constructors

	CancelClickListener(SharePopup dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------ View.OnClickListener Implementation

	@Override
	public void onClick(View view) {
		
		// releaseViews sets popupWindow to null, so a click that arrives after an earlier release
		// skips dismissal.
		if(dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}

		dialog.releaseViews();
	}

}
