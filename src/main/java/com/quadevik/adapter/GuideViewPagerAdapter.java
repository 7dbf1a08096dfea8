/*
 * Pages through a fixed list of prebuilt views, adding each one to the ViewPager when it is shown
 * and removing it when it is dropped. A null list yields no pages.
 */
package com.quadevik.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class GuideViewPagerAdapter extends PagerAdapter{

	//界面列表
	private ArrayList<View> views;
	
	public GuideViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}
	
	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	/**
	 * The container is cast to ViewPager, and the view itself serves as the page key that
	 * isViewFromObject compares.
	 */
	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager)view).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(views.get(position));
	}

}
