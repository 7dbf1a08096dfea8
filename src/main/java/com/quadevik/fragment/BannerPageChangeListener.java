/*
 * Keeps the banner's page indicator in step with the pager; only page selection is handled and
 * scroll events are ignored.
 */
package com.quadevik.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClassificationFragment fragment;

    BannerPageChangeListener(ClassificationFragment classificationfragment) {
        this.fragment = classificationfragment;
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }


    @Override
    public void onPageScrolled(int i, float f, int j) {
    }


    @Override
    public void onPageSelected(int i) {
        // With one page or none the indicator is left alone.
        if (fragment.pageCount > 1)
            fragment.pagerIndicator.setIndex(i);
    }
}
