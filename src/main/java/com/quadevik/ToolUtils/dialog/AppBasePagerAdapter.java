/*
 * Supplies a fixed list of prebuilt views to a ViewPager. Each page's key object is the view
 * itself, added to the pager when instantiated and removed when destroyed. The caller keeps
 * ownership of the list, which the adapter reads for both the count and the pages.
 */
package com.quadevik.ToolUtils.dialog;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器（基类），如作它用，可继承或修改
 * 
 */
public class AppBasePagerAdapter extends PagerAdapter {

	private List<View> pages = new ArrayList<View>();

	/**
	 * The list is stored by reference, so later changes to it by the caller show through getCount
	 * and the page lookups.
	 */
	public AppBasePagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	// 销毁时，移除item

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	// 创建，添加item
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}
}
