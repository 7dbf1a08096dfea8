/*
 * On click, hides whatever info window is showing on the activity's baiduMap; the clicked view
 * itself is ignored.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;

class InfoWindowCloseListener implements View.OnClickListener {
	InfoWindowCloseListener(ShopDetailActivity localShopDetailActivity) {
		activity = localShopDetailActivity;
	}
	@Override
	public void onClick(View v) {
	    activity.baiduMap.hideInfoWindow();
	}
	
	final ShopDetailActivity activity;
}
