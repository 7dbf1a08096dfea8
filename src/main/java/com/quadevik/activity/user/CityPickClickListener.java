/*
 * Opens the city chooser for the info screen with request code 1, so the chooser's reply reaches
 * the info screen's onActivityResult under that code.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WeiZhang.WeiZhangXuanZeChengShiNewActivity;

class CityPickClickListener implements View.OnClickListener {

	final  NewMyInfoActivity  activity;
	CityPickClickListener(NewMyInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				WeiZhangXuanZeChengShiNewActivity.class);
		activity.startActivityForResult(intent, 1);
		
	}

}
