/*
 * Cancels the activity's tipDialog on click. Nothing here creates that dialog, so it must already
 * exist on StartMarkActivity.
 */
package com.quadevik.activity.userCar;

import android.view.View;

/** 马上认证页面取消确认框的点击监听  */
class StartMarkCancelClickListener implements View.OnClickListener
{
	final StartMarkActivity activity;

	StartMarkCancelClickListener(StartMarkActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.tipDialog.cancel();
	}
}
