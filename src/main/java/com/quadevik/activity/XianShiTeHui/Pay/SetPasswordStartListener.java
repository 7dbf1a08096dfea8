/*
 * Dialog button listener that starts SheZhiOrZhaoHuiNewActivity with "type" 1 and request code
 * 50105. This is the same launch SetPasswordDialogListener makes, but it takes the activity
 * directly rather than through a task.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiOrZhaoHuiNewActivity;

class SetPasswordStartListener implements android.content.DialogInterface.OnClickListener {

	SetPasswordStartListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity.context, SheZhiOrZhaoHuiNewActivity.class);
		intent.putExtra("type", 1);
		activity.startActivityForResult(intent, 50105);
	}
	
	final HuoDongPayActivity activity;

}
