package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

class ResultCloseClickListener implements android.view.View.OnClickListener {

	ResultCloseClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		// -1 is Activity.RESULT_OK, so the caller sees a successful close.
		activity.setResult(-1);
		activity.finish();
	}
	
	final HuoDongPayActivity activity;

}
