/*
 * Pager listener that acts only when a page is selected. It stores the new position in the
 * activity's selectPosition and calls showPage to refresh the remark and indicator dots. Both
 * scroll callbacks are left empty.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewTuPianLiuLanActivity activity;

	PicPageChangeListener(NewTuPianLiuLanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectPosition = position;
		activity.showPage(activity.selectPosition);
	}
}
