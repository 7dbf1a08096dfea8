/*
 * Opens the shop's service list with the current item's shop id and the popup's service type; the
 * bottom layout that triggers it is visible only when the popup holds two or more items.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.Main.ShangJiaFuWuListActivity;

/**
 * 打开商家的服务列表
 */
class ShopServiceListClickListener implements View.OnClickListener {
	final ShopInfoPopup popup;
	
	ShopServiceListClickListener(ShopInfoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.context,
				ShangJiaFuWuListActivity.class);
		intent.putExtra("shopId", popup.curItem.getmStrShopId());
		intent.putExtra("serviceType", popup.serviceType);
		popup.context.startActivity(intent);
	}
}
