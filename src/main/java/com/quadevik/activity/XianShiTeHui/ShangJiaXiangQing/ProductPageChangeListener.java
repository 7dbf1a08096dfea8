/*
 * Keeps the tab headers of CarProductDetailActivity in step with swipes. Page 0 selects the
 * details tab and any other page selects the description tab, while scroll progress is ignored.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
	ProductPageChangeListener(
			CarProductDetailActivity carProductDetailActivity) {
		activity = carProductDetailActivity;
	}
	@Override
	public void onPageSelected(int arg0) {
		if(arg0==0){
			activity.selectDetailsTab();
		}else{
			activity.selectDescTab();
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	final CarProductDetailActivity activity;
}
