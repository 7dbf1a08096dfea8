/*
 * Handles the OK button of the dialog shown after an appeal succeeds. It reaches the appeal screen
 * through the owning task and its click listener, may open the login screen, then finishes the
 * appeal screen.
 */
package com.quadevik.activity.ShenShu;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final SubmitTask submitTask;

	LoginDialogListener(SubmitTask t) {
		submitTask = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a login id different from the guest id launches the login screen. A guest skips
		// straight to finishing.
		if (!QuadevikApplication.loginUserId.equals(AppState.guestUserId)) {
			Intent intent = new Intent(
					submitTask.clickListener.activity.context,
					UserLoginActivity.class);
			submitTask.clickListener.activity.startActivity(intent);
		}
		submitTask.clickListener.activity.finish();
	}
}
