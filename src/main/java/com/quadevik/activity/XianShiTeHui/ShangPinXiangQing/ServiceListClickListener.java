/*
 * Opens the shop's service list screen with the activity's shopId and payServiceType.
 * ProductDetailRequest stores payServiceType from the detail response's serviceType when that key
 * is present.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.Main.ShangJiaFuWuListActivity;

/**
 * 跳转到服务列表
 */
class ServiceListClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	ServiceListClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				ShangJiaFuWuListActivity.class);
		intent.putExtra("shopId", activity.shopId);
		intent.putExtra("serviceType", activity.payServiceType);
		activity.startActivity(intent);
	}

}
