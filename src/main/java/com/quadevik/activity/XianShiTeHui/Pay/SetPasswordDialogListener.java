/*
 * From the no-password reminder dialog, starts SheZhiOrZhaoHuiNewActivity with extra "type" 1 and
 * request code 50105. It uses the context and activity of the owning PayPasswordCheckTask.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiOrZhaoHuiNewActivity;

class SetPasswordDialogListener implements android.content.DialogInterface.OnClickListener {
	final PayPasswordCheckTask task;
	SetPasswordDialogListener(PayPasswordCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(task.context, SheZhiOrZhaoHuiNewActivity.class);
		intent.putExtra("type", 1);
		task.activity.startActivityForResult(intent, 50105);
	}
}
