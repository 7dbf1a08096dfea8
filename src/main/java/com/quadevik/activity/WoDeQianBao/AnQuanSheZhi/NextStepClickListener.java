/*
 * Routes the next-step button to a different activity request depending on the activity's type.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

	final DuanXinYanZhengActivity activity;

	NextStepClickListener(DuanXinYanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Type 0 asks for the modify code, types 1 and 2 for the reset code; any other type does
		// nothing.
		switch (activity.type) {
		case 0:
			activity.requestModifyCode();
			break;
		case 1:
		case 2:
			activity.requestResetCode();
			break;
		}
	}
}
