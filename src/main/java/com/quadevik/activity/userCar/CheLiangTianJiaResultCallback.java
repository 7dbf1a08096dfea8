/*
 * Passes the add-car response string unchanged to the activity's handleAddCarResponse; this class
 * adds no handling of its own.
 */
package com.quadevik.activity.userCar;

import com.quadevik.net.ResultCallback;

class CheLiangTianJiaResultCallback implements ResultCallback
{
	final CheLiangTianJiaActivity activity;

	CheLiangTianJiaResultCallback(CheLiangTianJiaActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onResult(String response)
	{
		activity.handleAddCarResponse(response);
	}
}
