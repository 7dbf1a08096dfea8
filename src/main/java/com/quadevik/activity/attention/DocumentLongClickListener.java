/*
 * Shows the cancel-attention popup for a long-pressed document.
 */
package com.quadevik.activity.attention;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.popupwindow.CancelPopup;

/**
 * @Package com.quadevik.activity.attention
 */
class DocumentLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShopAttentionListActivity activity;

    DocumentLongClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // One popup is created lazily and shared with ShopLongClickListener; the activity is both
        // its owner and its confirm listener.
        if (activity.actionPopup == null) {
            activity.actionPopup = new CancelPopup(activity,
                    activity);
        }

        // Type 2 with a null shop makes onConfirm take its document branch; returning true
        // consumes the press so no item click follows.
        activity.actionPopup.show(activity.rootView, activity.documents.get(position), null, "2");
        return true;
    }
}
