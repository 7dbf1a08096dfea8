/*
 * Tapping the details header restyles the tabs via selectDetailsTab and moves the activity's pager
 * back to page 0, the content page.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;

class DetailsTabClickListener implements View.OnClickListener {
	
	DetailsTabClickListener(
			CarProductDetailActivity carProductDetailActivity) {
		activity = carProductDetailActivity;
	}
	@Override
	public void onClick(View v) {
		activity.selectDetailsTab();
		activity.viewPager.setCurrentItem(0);
	}
	
	final CarProductDetailActivity activity;
}
