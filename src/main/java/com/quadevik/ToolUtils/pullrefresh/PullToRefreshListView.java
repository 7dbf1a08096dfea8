/*
 * Uses a plain ListView as the refreshable content and also listens to its scrolling. While the
 * first row is visible, the home fragment gets how far that row has moved above the top; further
 * down, it gets TITLE_OPAQUE_SCROLL. Both readiness checks treat a missing or empty adapter as
 * being at both edges.
 */
package com.quadevik.ToolUtils.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.quadevik.fragment.HomeFragment;

/**
 * 可下拉刷新、上拉加载的列表。首页把自己交给它,列表滚动时按滚动距离调整首页标题栏的透明度。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	/** 列表滑出首行后,标题栏按完全不透明处理的滚动距离 */
	private static final int TITLE_OPAQUE_SCROLL = 300;

	/**
	 * Assigned in createRefreshableView during the superclass constructor; it must keep having no
	 * initialiser, or that initialiser would run afterwards and overwrite the assigned list.
	 */
	private ListView listView;
	private HomeFragment homeFragment;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	/**
	 * The fragment is told the scroll distance on every scroll; null stops that.
	 */
	public void setHomeFragment(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	protected boolean isReadyForPullDown() {
		final Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		// The first row must be position 0 and must not be scrolled above the list's top padding.
		return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		final Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		int lastIndex = listView.getCount() - 1;
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// The last row must be visible with its bottom inside the list; for example, height 800
		// and bottom 820 leave 20 px still to scroll.
		return listView.getLastVisiblePosition() >= lastIndex && last.getBottom() <= listView.getHeight();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (homeFragment == null) {
			return;
		}
		int scrolled = TITLE_OPAQUE_SCROLL;
		if (firstVisibleItem == 0 && view.getChildCount() > 0) {
			// The first row's top is zero or negative while scrolling, so negating it gives the
			// distance: top -120 sends 120.
			scrolled = -view.getChildAt(0).getTop();
		}
		homeFragment.updateTitleAlpha(scrolled);
	}
}
