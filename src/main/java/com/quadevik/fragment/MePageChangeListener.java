/*
 * Hides the add-car background when the selected page is the one just past the last car, or when
 * there is no car list.
 */
package com.quadevik.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页码等于车的数量时，隐藏背景。
 */
class MePageChangeListener implements ViewPager.OnPageChangeListener{
	
	final MeFragment fragment;
	MePageChangeListener(MeFragment fragment ){
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Example: with 2 cars, pages 0 and 1 show the background and page 2 hides it.
		if(fragment.carList == null || arg0 == fragment.carList.size()){
			fragment.addCarsBgLayout.setVisibility(View.GONE);
		}else {
			fragment.addCarsBgLayout.setVisibility(View.VISIBLE);
		}
	}
}
