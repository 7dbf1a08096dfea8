/*
 * Opens RegisterAgreementActivity when the agreement text on the registration screen is tapped,
 * starting it from the UserRegisterActivity it was built with.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

class AgreementOpenListener implements View.OnClickListener {

	final UserRegisterActivity activity;
	
	AgreementOpenListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, RegisterAgreementActivity.class);
		activity.startActivity(intent);
	}

}
