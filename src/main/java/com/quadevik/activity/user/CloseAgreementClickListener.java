/*
 * Closes the registration agreement screen when its button is clicked, without setting any result.
 */
package com.quadevik.activity.user;

import android.view.View;

class CloseAgreementClickListener implements View.OnClickListener {

	final RegisterAgreementActivity activity;
	CloseAgreementClickListener(RegisterAgreementActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
