/*
 * Opens CheLiangEditActivity for the current car with carId and authState, the latter as "status".
 * Unlike the navigate listeners, it always goes to the edit screen.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

class CheLiangEditClickListener implements View.OnClickListener
{
	final CheLiangXiangQingActivity activity;

	CheLiangEditClickListener(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.context, CheLiangEditActivity.class);
		intent.putExtra("carId", activity.carId);
		intent.putExtra("status", activity.authState);
		activity.startActivity(intent);
	}
}
