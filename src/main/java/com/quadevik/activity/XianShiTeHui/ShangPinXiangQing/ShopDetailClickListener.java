/*
 * Opens the shop detail screen for the activity's shopId.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;

/**
 * 跳转到商家详情
 */
class ShopDetailClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	ShopDetailClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				ShopDetailActivity.class);
		// The extra key is "ShopId" with a capital S, unlike the "shopId" used for the service
		// list, so each key must match what its own target screen reads.
		intent.putExtra("ShopId", activity.shopId);
		activity.startActivity(intent);
	}

}
