/*
 * On click, opens BaoYangXiangQingActivity with carId in a bundle when the car has a last
 * maintenance date. Otherwise it opens CheLiangEditActivity with carId as a plain extra.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.common.text.StringUtils2;

class BaoYangNavigateClickListener implements View.OnClickListener
{
	final CheLiangXiangQingActivity activity;

	BaoYangNavigateClickListener(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// lastMaintenanceDate is filled from lastMaintainDate by CheLiangDetailLoadCallback, so
		// the screen chosen here depends on that load having run.
		if (StringUtils2.isNullOrPlaceholder(activity.lastMaintenanceDate))
		{
			Intent intent = new Intent(activity.context, CheLiangEditActivity.class);
			intent.putExtra("carId", activity.carId);
			activity.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(activity.context, BaoYangXiangQingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("carId", activity.carId); // 车辆ID
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
