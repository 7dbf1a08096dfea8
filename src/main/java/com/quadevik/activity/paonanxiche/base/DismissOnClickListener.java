/*
 * Click listener that closes the activity's message dialog when that dialog exists and is showing.
 */
package com.quadevik.activity.paonanxiche.base;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

	final BaseFragmentActivity activity;

	DismissOnClickListener(BaseFragmentActivity baseFragmentActivity) {
		this.activity = baseFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		// Checking isShowing first means a dialog that is already closed is not dismissed a second
		// time.
		if (activity.messageDialog != null
				&& activity.messageDialog.isShowing())
			BaseFragmentActivity.dismissMessageDialog(activity);
	}

}
