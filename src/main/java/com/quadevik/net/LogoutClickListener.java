/*
 * Dialog button listener that exits the application through QuadevikApplication.exitApplication,
 * passing the host task's context and two true flags.
 */
package com.quadevik.net;

import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;

class LogoutClickListener implements DialogInterface.OnClickListener {

	final HttpAsyncTask host;

	LogoutClickListener(HttpAsyncTask host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		QuadevikApplication.exitApplication(host.context, true, true);
	}

}
