/*
 * Dialog button listener used by showLoginExpiredDialog. A press exits the application through
 * QuadevikApplication.exitApplication, using the task's context.
 */
package com.quadevik.net;

import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;

class ReloginClickListener implements DialogInterface.OnClickListener {

	final BaseHttpTask task;

	ReloginClickListener(BaseHttpTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		QuadevikApplication.exitApplication(task.context, true, true);
	}

}
