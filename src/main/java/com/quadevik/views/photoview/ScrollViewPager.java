/*
 * A ViewPager whose touch interception catches IllegalArgumentException and then declines to
 * intercept, which leaves that event to the child; in every other respect it behaves as ViewPager.
 */
package com.quadevik.views.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片浏览页的ViewPager:子视图处理多点触摸时ViewPager可能抛出的IllegalArgumentException被吞掉
 */
public class ScrollViewPager extends ViewPager {

	public ScrollViewPager(Context context) {
		super(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
