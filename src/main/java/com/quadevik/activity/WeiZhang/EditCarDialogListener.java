/*
 * Dialog button handler that re-enables refresh, hides the right-hand popup and clears popupShown.
 * It then opens the car edit screen and waits for a result.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

class EditCarDialogListener implements DialogInterface.OnClickListener {

	final WeiZhangCheLiangNewJiLuActivity activity;

	EditCarDialogListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.refreshButton.setClickable(true);
		activity.rightPopup.setVisibility(View.GONE);
		activity.popupShown = false;

		Intent intent = new Intent(activity.context,
				WeiZhangCheLiangXiuGaiNewActivity.class);// 上下文和Activity的对应（this,另一个Activity
		// 界面之间传值
		intent.putExtra("carId", activity.carId);
		intent.putExtra("cityName", activity.selectedCity);
		intent.putExtra("shengName", activity.selectedProvince);
		// 启动子Activity
		activity.startActivityForResult(intent, 903);
	}

}
