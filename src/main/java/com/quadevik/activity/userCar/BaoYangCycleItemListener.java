/*
 * Handles a pick in the maintenance-cycle list. It writes the month count as a string into the
 * add-car activity's maintenanceCycle, shows the matching label in maintenanceCycleText, and then
 * closes the dialog.
 */
package com.quadevik.activity.userCar;

import android.content.DialogInterface;

// 设置保养周期---item父窗口监听
class BaoYangCycleItemListener implements DialogInterface.OnClickListener
{
	final BaoYangCycleOpenListener parent;

	BaoYangCycleItemListener(BaoYangCycleOpenListener parentClass)
	{
		parent = parentClass;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which is the item index, in the 3, 6, 12 month order that BaoYangCycleOpenListener
		// builds; any other index changes nothing.
		switch (which)
		{
			case 0: // 3个月
				parent.activity.maintenanceCycle = "3";
				parent.activity.maintenanceCycleText.setText("3个月");
				break;
			case 1: // 6个月
				parent.activity.maintenanceCycle = "6";
				parent.activity.maintenanceCycleText.setText("6个月");
				break;
			case 2: // 12个月
				parent.activity.maintenanceCycle = "12";
				parent.activity.maintenanceCycleText.setText("12个月");
				break;
			default:
				break;
		}
		dialog.dismiss();
	}
}
