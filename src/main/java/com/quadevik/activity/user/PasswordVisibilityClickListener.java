/*
 * Toggles how the login password field is drawn and swaps the button icon to match, flipping
 * passwordVisible on each click.
 */
package com.quadevik.activity.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

class PasswordVisibilityClickListener implements View.OnClickListener {

	final UserLoginActivity activity;

	PasswordVisibilityClickListener(UserLoginActivity activity)
	{
        this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// When passwordVisible is true, the text is shown plainly with the xian_shi_mi_ma icon and
		// the flag becomes false. When it is false, the text is masked, the icon becomes
		// yin_cang_mi_ma and the flag becomes true.
		if(activity.passwordVisible){
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.showPasswordButton.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xian_shi_mi_ma));
			activity.passwordVisible = false;
		}else{
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.showPasswordButton.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.yin_cang_mi_ma));
			activity.passwordVisible = true;
		}
	}

}
