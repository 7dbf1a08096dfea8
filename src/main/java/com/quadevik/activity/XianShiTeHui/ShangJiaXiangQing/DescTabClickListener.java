/*
 * Tapping the description header restyles the tabs via selectDescTab and moves the activity's
 * pager to page 1, the parameter list.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.View;

class DescTabClickListener implements View.OnClickListener {
	DescTabClickListener(
			CarProductDetailActivity carProductDetailActivity) {
		activity = carProductDetailActivity;
	}
	@Override
	public void onClick(View v) {
		activity.selectDescTab();
		activity.viewPager.setCurrentItem(1);
	}
	final CarProductDetailActivity activity;
}
