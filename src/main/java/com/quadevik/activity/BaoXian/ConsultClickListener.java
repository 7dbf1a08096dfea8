/*
 * Opens BaoXianZiXunActivity when the consult view is clicked. The intent extras carry the detail
 * screen's carId and an isXiangQing flag set to true.
 */
package com.quadevik.activity.BaoXian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 点击保险咨询
 */
class ConsultClickListener implements View.OnClickListener {
	
	final BaoXianXiangQingActivity activity;
	
	ConsultClickListener(BaoXianXiangQingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BaoXianZiXunActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("carId", activity.carId);
		bundle.putBoolean("isXiangQing", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
