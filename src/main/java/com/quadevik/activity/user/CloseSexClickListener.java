/*
 * Closes the sex selection screen without setting a result, so no choice is returned.
 */
package com.quadevik.activity.user;

import android.view.View;

class CloseSexClickListener implements View.OnClickListener {

	final SelectSexActivity activity;
	CloseSexClickListener(SelectSexActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
