/*
 * Opens ShopDetailActivity for the tapped shop.
 */
package com.quadevik.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;

/**
 * @Package com.quadevik.activity.attention
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopAttentionListActivity activity;

    ShopItemClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ShopDetailActivity.class);
        Bundle bundle = new Bundle();
        // Only the shop id is passed, under the key ShopId, taken from the shops list at the
        // tapped position.
        bundle.putString("ShopId", activity.shops.get(position).getId());
        intent.putExtras(bundle);
        // Nothing is reported here, unlike the document click.
        activity.startActivity(intent);
    }
}
