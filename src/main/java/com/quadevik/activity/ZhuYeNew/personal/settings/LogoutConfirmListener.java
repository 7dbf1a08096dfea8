/*
 * Confirm-button handler for the logout dialog. It passes activity.userModel.userId, which
 * showLogoutDialog loaded just before opening the dialog, to requestLogout.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	LogoutConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestLogout(activity.userModel.userId);

	}

}
