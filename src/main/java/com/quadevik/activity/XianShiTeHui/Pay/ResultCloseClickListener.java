/*
 * On click, finishes the activity. The result code is set before finish so that it is in place
 * when the activity returns to its caller.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.app.Activity;
import android.view.View;

class ResultCloseClickListener implements android.view.View.OnClickListener {

	ResultCloseClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		// The caller sees a successful close.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	final HuoDongPayActivity activity;

}
