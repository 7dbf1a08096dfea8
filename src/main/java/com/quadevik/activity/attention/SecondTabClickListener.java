/*
 * Selects the document tab when its header is tapped, updating tab styling and moving the pager to
 * page 1.
 */
package com.quadevik.activity.attention;

import android.view.View;

/**
 * @Package com.quadevik.activity.attention
 */
class SecondTabClickListener implements View.OnClickListener {
    final ShopAttentionListActivity activity;

    SecondTabClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDocumentTab();
        activity.viewPager.setCurrentItem(1);
    }
}
