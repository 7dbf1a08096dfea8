/*
 * Opens ShopDetailActivity for the shop at a fixed list position. It passes that shop's "id" value
 * as ShopId, and showStarLever as false.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;

class ShopNearbyClickListener implements View.OnClickListener {

    private final int position;
    final ShopNearbyAdapter adapter;

    ShopNearbyClickListener(ShopNearbyAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
        // The map is read at click time, so the id comes from whatever dataList holds at that
        // position then.
        intent.putExtra("ShopId", adapter.dataList.get(position).get("id").toString());
        intent.putExtra("showStarLever", false);
        adapter.context.startActivity(intent);
    }

}
