/*
 * Shows the phone-number change screen by inflating its layout on creation and does nothing else.
 */
package com.quadevik.activity.ZhuYeNew.personal.AccountSettings;

import android.app.Activity;
import android.os.Bundle;

import com.quadevik.R;

public class ModifyPhoneNumber extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_geng_huan_phone_number );
	}
	
}
