/*
 * Opens a screen chosen by authState. State 0 goes to StartMarkActivity, and states 1, 2 and 3 go
 * to CarMarkingActivity. carInfoId and carId are always sent. Plate, model and brand are added for
 * every state except 1, which sends the state as "status" instead.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

import com.quadevik.common.text.StringUtils2;

class CarMarkNavigateClickListener implements View.OnClickListener
{
	final CheLiangXiangQingActivity activity;

	CarMarkNavigateClickListener(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		// 按认证状态跳转到对应页面
		switch (activity.authState)
		{
			case 0:
				intent.setClass(activity.context, StartMarkActivity.class);
				// The "chepai" extra is added only when a plate is set, so the next screen gets
				// none for an empty plate.
				if (!StringUtils2.isNullOrPlaceholder(activity.plateNumber))
				{
					intent.putExtra("chepai", activity.plateNumber);
				}
				intent.putExtra("id", activity.carInfoId);
				intent.putExtra("carId", activity.carId);
				intent.putExtra("carType", activity.carModel);
				intent.putExtra("carBrand", activity.carBrand);
				break;
			case 1:
				intent.setClass(activity.context, CarMarkingActivity.class);
				intent.putExtra("id", activity.carInfoId);
				intent.putExtra("carId", activity.carId);
				// Only state 1 passes status; states 2 and 3 send the car data instead.
				intent.putExtra("status", activity.authState);
				break;
			case 2:
			case 3:
				intent.setClass(activity.context, CarMarkingActivity.class);
				if (!StringUtils2.isNullOrPlaceholder(activity.plateNumber))
				{
					intent.putExtra("chepai", activity.plateNumber);
				}
				intent.putExtra("id", activity.carInfoId);
				intent.putExtra("carId", activity.carId);
				intent.putExtra("carType", activity.carModel);
				intent.putExtra("carBrand", activity.carBrand);
				break;
			default:
				break;
		}
		activity.startActivity(intent);
	}
}
