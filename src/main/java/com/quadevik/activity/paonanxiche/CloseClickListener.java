/*
 * Closes the LocationActivity by calling finish when its close control is clicked.
 */
package com.quadevik.activity.paonanxiche;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final LocationActivity activity;
	
	CloseClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View btn) {
		activity.finish();
	}
}
