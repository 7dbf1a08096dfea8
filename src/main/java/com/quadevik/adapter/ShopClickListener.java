/*
 * Opens the shop detail screen for the list row at a fixed position, passing the row's "shopId" as
 * "ShopId" when present. The screen starts even when the key is missing.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;

class ShopClickListener implements View.OnClickListener{
	
	private final int position;
	final ShopListAdapter owner;
	
	ShopClickListener(ShopListAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,ShopDetailActivity.class);
		if(owner.hasValue(position, "shopId")){
			// The row's map is read at click time, not when the listener was made.
			intent.putExtra("ShopId",owner.dataList.get(position).get("shopId").toString());
		}
		owner.activity.startActivity(intent);
	}

}
