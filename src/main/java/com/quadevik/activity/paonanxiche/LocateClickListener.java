/*
 * Starts a location request through the application object when the locate control is clicked, and
 * hands the fix to a MapLocateCallback that recentres the map.
 */
package com.quadevik.activity.paonanxiche;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;

class LocateClickListener implements View.OnClickListener {
	
	final LocationActivity activity;
	
	LocateClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuadevikApplication.getInstance().startLocation(null, new MapLocateCallback(this));
	}

}
