/*
 * Keeps the tab headers in step with swipes on the ViewPager; only page selection is handled,
 * scroll callbacks are ignored.
 */
package com.quadevik.activity.attention;

import android.support.v4.view.ViewPager;

/**
 * @Package com.quadevik.activity.attention
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ShopAttentionListActivity shopAttentionListActivity;

    PageChangeListener(
            ShopAttentionListActivity shopAttentionListActivity) {
        this.shopAttentionListActivity = shopAttentionListActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the shop list and any other page the document list, matching the order the
        // pages are added in initViews.
        if (position == 0) {
            shopAttentionListActivity.showShopTab();
        } else {
            shopAttentionListActivity.showDocumentTab();
        }
    }
}
