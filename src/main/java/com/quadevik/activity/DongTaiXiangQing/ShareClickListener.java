/*
 * Share-button handler for SharePopup: dismisses the window, configures WeChat and Moments
 * content, opens the share panel, then releases the popup's views.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	// ------------------------------------------------------ Instance variables
	private final SharePopup dialog;

	// ------------------------------------------------------------ Constructors

	ShareClickListener(SharePopup dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------ View.OnClickListener Implementation

	@Override
	public void onClick(View view) {
		
		if(dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
		
		// Fills socialService with the content that openShare then presents.
		dialog.shareToWeChat();
		// Must run before releaseViews, which nulls dialog.activity.
		dialog.socialService.openShare(dialog.activity, false);

		dialog.releaseViews();
	}


}
