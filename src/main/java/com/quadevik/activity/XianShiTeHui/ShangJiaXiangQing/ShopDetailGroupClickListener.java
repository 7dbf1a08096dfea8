/*
 * Consumes every group click on an ExpandableListView, so a tap on a group header never triggers
 * the list's default expand or collapse.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;
import android.widget.ExpandableListView;

class ShopDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ShopDetailActivity activity;

    ShopDetailGroupClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
        // Returning true reports the click as handled.
        return true;
    }
}
