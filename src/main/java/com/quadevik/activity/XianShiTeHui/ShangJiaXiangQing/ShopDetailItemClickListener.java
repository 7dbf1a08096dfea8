/*
 * Handles a tap in the product-type list by making that type the selected one and reloading the
 * products for it.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;
import android.widget.AdapterView;

class ShopDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ShopDetailActivity activity;

    ShopDetailItemClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the tapped type position, highlights it in carProductTypeAdapter, then calls
     * refreshCarProducts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored before refreshCarProducts runs, so the refresh sees the new value.
        // The raw adapter position is used with no offset.
        this.activity.selectedTypeIndex = position;
        this.activity.carProductTypeAdapter.setSelectedIndex(position);
        this.activity.refreshCarProducts();
    }
}
