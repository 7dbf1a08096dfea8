/*
 * Opens the brand picker screen for a result when the bound view is clicked; the request code 100
 * comes back with the picked brand in the activity's result callback.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.userCar.XuanZePinPaiActivity;

class BrandSelectClickListener implements View.OnClickListener {
	final WeiXiuBaoYangActivity activity;
	
	BrandSelectClickListener(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 选择品牌
		Intent intent = new Intent(activity.context, XuanZePinPaiActivity.class);
		activity.startActivityForResult(intent, 100);
	}
	
}
