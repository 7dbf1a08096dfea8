/*
 * Closes the map activity when the view this listener is attached to is clicked.
 */
package com.quadevik.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	private final LocationMapActivity activity;

	BackClickListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
