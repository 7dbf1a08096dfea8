/*
 * Selects the shop tab when its header is tapped, updating tab styling and moving the pager to
 * page 0.
 */
package com.quadevik.activity.attention;

import android.view.View;

/**
 * @Package com.quadevik.activity.attention
 */
class FirstTabClickListener implements View.OnClickListener {
    final ShopAttentionListActivity activity;

    FirstTabClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShopTab();
        activity.viewPager.setCurrentItem(0);
    }
}
