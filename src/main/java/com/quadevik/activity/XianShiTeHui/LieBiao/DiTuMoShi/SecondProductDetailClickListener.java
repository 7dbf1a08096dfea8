/*
 * Opens the product detail screen for the second entry in the popup's items, sending its id, its
 * serviceType and the current shop id.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;

/**
 * 打开第二个产品的详情页
 */
class SecondProductDetailClickListener implements View.OnClickListener {
	final ShopInfoPopup popup;
	
	SecondProductDetailClickListener(ShopInfoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		// Needs at least two items, the same count that makes refreshPopup show this slot;
		// otherwise the click does nothing.
		if (popup.items.size() > 1) {
			Intent intent = new Intent(popup.context, ShangPinXiangQingActivity.class);
			if (popup.items.get(1).containsKey("id")) {
				intent.putExtra("id", popup.items.get(1).get("id").toString());
			}
			if (popup.items.get(1).containsKey("serviceType")) {
				intent.putExtra(
						"serviceType",
						Integer.parseInt(popup.items.get(1).get("serviceType")
								.toString()));
			}
			intent.putExtra("shopId", popup.curItem.getmStrShopId());
			popup.context.startActivity(intent);
		}
	}
}
