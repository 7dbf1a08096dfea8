/*
 * Opens ShangPinXiangQingActivity for the tapped ad in the activity's ad gallery, passing the ad's
 * id and shop id.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.model.ActivityShop;

class ShangPinItemClickListener implements AdapterView.OnItemClickListener {
	final ShangJiaLieBiaoActivity activity;
	
	ShangPinItemClickListener(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
			// Gallery positions run far beyond the ad count, so modulo maps them back: with 3 ads,
			// position 301 gives index 1. The listener is attached only when adItems is non-empty,
			// so the divisor is at least 1.
			int adId=position %activity.adItems.size();
			ActivityShop item = activity.adItems.get(adId);// 点击事件
			Intent intent=new Intent(activity.context, ShangPinXiangQingActivity.class);
			intent.putExtra("id", item.getId());// 广告商品ID
			intent.putExtra("shopId", item.getShopId());// 店面ID
			intent.putExtra("serviceType",0);// 服务分类ID
			intent.putExtra("type", 1);
			activity.context.startActivity(intent);
		}
	}
