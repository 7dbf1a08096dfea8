/*
 * Starts the vehicle selection screen for a result with request code 0, so its reply reaches the
 * edit activity tagged with that code.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

/**
 * 	Vehicle selection event of OnClickListener 
 */
class SelectCarClickListener implements View.OnClickListener {
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;

	SelectCarClickListener(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	// 请求码 0
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, XuanZeCheLiangActivity.class);
		activity.startActivityForResult(intent, 0);
	}
	
}
