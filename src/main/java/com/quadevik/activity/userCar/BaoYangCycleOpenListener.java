/*
 * Opens a list dialog of three maintenance cycles on click. A pick goes to
 * BaoYangCycleItemListener, which reaches the activity through this listener's activity field.
 * Cancel only closes the dialog.
 */
package com.quadevik.activity.userCar;

import android.app.AlertDialog;
import android.view.View;

class BaoYangCycleOpenListener implements View.OnClickListener
{
	final CheLiangTianJiaActivity activity;

	BaoYangCycleOpenListener(CheLiangTianJiaActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		new AlertDialog.Builder(activity.context).setTitle("保养周期").setItems(new String[] { "3个月", "6个月", "12个月" }, new BaoYangCycleItemListener(this)).setNegativeButton("取消", null)
				.show();
	}
}
