/*
 * Shows the cancel-attention popup for a long-pressed shop.
 */
package com.quadevik.activity.attention;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.popupwindow.CancelPopup;

/**
 * @Package com.quadevik.activity.attention
 */
class ShopLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShopAttentionListActivity activity;

    ShopLongClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Lazily creates the popup shared with DocumentLongClickListener.
        if (activity.actionPopup == null) {
            activity.actionPopup = new CancelPopup(activity,
                    activity);
        }

        // Type 1 with a null document sends the confirmation to cancelShopAttention; returning
        // true consumes the press so no item click follows.
        activity.actionPopup.show(activity.rootView, null, activity.shops.get(position), "1");
        return true;
    }
}
