package com.quadevik.activity.userCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.BaoXian.BaoXianXiangQingActivity;
import com.quadevik.common.text.StringUtils2;

/** 导航到保险详情或编辑车辆页面的点击监听 */
class BaoXianNavigateClickListener implements View.OnClickListener
{
	final CheLiangXiangQingActivity activity;

	BaoXianNavigateClickListener(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// lastInsuranceDate holds the lastInsureDate value. When it is missing, the car edit
		// screen opens instead of the insurance details.
		if (StringUtils2.isNullOrPlaceholder(activity.lastInsuranceDate))
		{
			Intent intent = new Intent(activity.context, CheLiangEditActivity.class);
			intent.putExtra("carId", activity.carId);
			activity.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(activity.context, BaoXianXiangQingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("carId", activity.carId); // 车辆ID
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
