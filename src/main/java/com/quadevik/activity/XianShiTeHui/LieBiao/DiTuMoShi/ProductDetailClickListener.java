/*
 * Opens the product detail screen for the first entry in the popup's items when that slot is
 * clicked.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;

/**
 * 打开第一个产品的详情页
 */
class ProductDetailClickListener implements View.OnClickListener {
	final ShopInfoPopup popup;
	
	ProductDetailClickListener(ShopInfoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		// With no items the click does nothing. The id is passed as text and serviceType is parsed
		// to an int, so a stored 3 becomes the extra 3.
		if (popup.items.size() > 0) {
			Intent intent = new Intent(popup.context, ShangPinXiangQingActivity.class);
			if (popup.items.get(0).containsKey("id")) {
				intent.putExtra("id", popup.items.get(0).get("id").toString());
			}
			if (popup.items.get(0).containsKey("serviceType")) {
				intent.putExtra(
						"serviceType",
						Integer.parseInt(popup.items.get(0).get("serviceType")
								.toString()));
			}
			intent.putExtra("shopId", popup.curItem.getmStrShopId());
			popup.context.startActivity(intent);
		}
	}
}
