/*
 * Cancels the main tab activity's city-switch dialog when the attached view is clicked.
 */
package com.quadevik.activity;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	private final MainTabActivity activity;

	CancelDialogListener(MainTabActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.switchCityDialog.cancel();
	}

}
