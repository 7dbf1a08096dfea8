/*
 * Opens the product detail screen for the list row at a fixed position. It copies "id", "shopId"
 * and "optiond" from that row's map when present, passing "optiond" as the int extra
 * "serviceType".
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;

class ProductClickListener implements View.OnClickListener{
	
	private final int position;
	final ProductListAdapter owner;
	
	ProductClickListener(ProductListAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,ShangPinXiangQingActivity.class);
		// The map is read at click time, so it reflects whatever dataList holds at this index
		// then.
		if(owner.hasValue(position, "id")){
			intent.putExtra("id",owner.dataList.get(position).get("id").toString());
		}
		if(owner.hasValue(position, "shopId")){
			intent.putExtra("shopId",owner.dataList.get(position).get("shopId").toString());
		}
		if(owner.hasValue(position, "optiond")){
			// Integer.parseInt throws NumberFormatException when "optiond" is not an integer
			// string.
			intent.putExtra("serviceType", Integer.parseInt(owner.dataList.get(position).get("optiond").toString()));
		}
		owner.activity.startActivity(intent);
	}

}
