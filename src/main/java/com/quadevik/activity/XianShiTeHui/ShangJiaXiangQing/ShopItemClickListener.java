/*
 * Tapping any item opens the large picture view with the whole shopPics list; the tapped position
 * and id are not passed on.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	ShopItemClickListener(ShopDetailActivity localShopDetailActivity) {
		activity = localShopDetailActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// 查看图片大图
		activity.showBigPics(activity.shopPics);
	}
	
	final ShopDetailActivity activity;
}
