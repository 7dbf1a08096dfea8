/*
 * On click, opens NianJianXiangQingActivity with carId in a bundle when the car details hold both
 * a purchase date and a last inspection date. Otherwise it opens CheLiangEditActivity with carId.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.NianJianDaiBan.NianJianXiangQingActivity;
import com.quadevik.common.text.StringUtils2;

class NianJianNavigateClickListener implements View.OnClickListener
{
	final CheLiangXiangQingActivity activity;

	NianJianNavigateClickListener(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// Unless both purchaseDate and lastInspectionDate (which holds lastInspcDate) are set, the
		// car edit screen opens instead of the inspection details.
		if (StringUtils2.isNullOrPlaceholder(activity.purchaseDate) || StringUtils2.isNullOrPlaceholder(activity.lastInspectionDate))
		{
			// Unlike CheLiangEditClickListener, this path sends no "status" extra to the edit
			// screen.
			Intent intent = new Intent(activity.context, CheLiangEditActivity.class);
			intent.putExtra("carId", activity.carId);
			activity.startActivity(intent);
		}
		else
		{
			// carId goes inside a Bundle, under the same "carId" key that the edit screen receives
			// as a plain extra.
			Intent intent = new Intent(activity.context, NianJianXiangQingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("carId", activity.carId); // 车辆ID
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
