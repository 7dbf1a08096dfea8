package com.quadevik.activity.LiaoTian;

import android.support.v4.view.ViewPager;

/**
 * Follows the emoji pager. The first and last pages are blank: landing on one moves to the real page beside it,
 * and the dot of the page shown is lit.
 */
class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {
	final LiaoTianNewActivity activity;

	ImagePagerChangeListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPageIndex = position - 1;
		activity.updateIndicator(position);
		int last = activity.indicatorViews.size() - 1;
		if (position == 0 || position == last) {
			int real = position == 0 ? 1 : last - 1;
			activity.emojiPager.setCurrentItem(real);
			activity.updateIndicator(real);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
