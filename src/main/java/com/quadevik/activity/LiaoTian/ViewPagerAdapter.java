/*
 * Serves a fixed list of ready-made page views to a ViewPager: instantiateItem adds the view at
 * that position to the container and returns it, and destroyItem removes that same view again.
 */
package com.quadevik.activity.LiaoTian;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The emoji pages of the chat screen, one view a page.
 */
class ViewPagerAdapter extends PagerAdapter {
	private final List<View> pages;

	ViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key that instantiateItem returns, so an identity check
		// matches each view to its page.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}
}
