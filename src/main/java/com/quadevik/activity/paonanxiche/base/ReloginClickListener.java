package com.quadevik.activity.paonanxiche.base;

import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;

/**
 * Confirm action for the failed-verification dialog.
 */
class ReloginClickListener implements DialogInterface.OnClickListener {

	final ActivityHandler handler;

	ReloginClickListener(ActivityHandler activityHandler) {
		this.handler = activityHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Leaves the app through QuadevikApplication with both flags set to true.
		QuadevikApplication.exitApplication(handler.activity.context, true, true);
	}

}
