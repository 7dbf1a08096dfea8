/*
 * Fits the pull-to-refresh container to an AbsListView. Each constructor registers this class as
 * the list's scroll listener and forwards both scroll callbacks to the listener set here. Setting
 * a scroll listener on the list directly would replace that forwarding. The ready checks let a
 * pull start only when there is nothing to scroll, or when a row at the matching end is fully
 * inside the list.
 */
package com.quadevik.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;

/**
 * 列表类视图的下拉刷新:根据列表首行、末行是否完全露出判断能否拉动,可另设滚动监听和空视图。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		OnScrollListener {

	private OnScrollListener onScrollListener;
	private View emptyView;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode) {
		super(context, mode);
		refreshableView.setOnScrollListener(this);
	}

	/** 列表中头部行数 */
	protected abstract int getHeaderCount();

	/** 列表中底部行数 */
	protected abstract int getFooterCount();

	/**
	 * Holds one forward target; null stops forwarding.
	 */
	public final void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	/**
	 * The empty view is placed next to the list in this layout (unless it already has a parent)
	 * and shown instead of the list while the list has nothing to show.
	 */
	public final void setEmptyView(View newEmptyView) {
		// The old empty view is removed only while it is still a direct child of this layout.
		if (emptyView != null && emptyView.getParent() == this) {
			removeView(emptyView);
		}
		if (newEmptyView != null) {
			if (newEmptyView.getParent() == null) {
				// Placed right after the list with height 0 and weight 1, so in the vertical
				// layout it shares the list's space.
				addView(newEmptyView, indexOfChild(refreshableView) + 1, new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
			}
			refreshableView.setEmptyView(newEmptyView);
		}
		emptyView = newEmptyView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	protected boolean isReadyForPullDown() {
		final Adapter adapter = refreshableView.getAdapter();
		// No adapter, an empty adapter, or no laid-out rows all count as ready, so an empty list
		// can still be pulled.
		if (adapter == null || adapter.isEmpty() || refreshableView.getChildCount() == 0) {
			return true;
		}
		// Both positions 0 and 1 pass, so row 1 flush with the top padding counts as the top as
		// well as row 0.
		if (refreshableView.getFirstVisiblePosition() <= 1) {
			final View firstVisibleChild = refreshableView.getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= refreshableView.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullUp() {
		final Adapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty() || refreshableView.getChildCount() == 0) {
			return true;
		}
		final int count = refreshableView.getCount();
		final int lastVisiblePosition = refreshableView.getLastVisiblePosition();
		// With F footers the last visible row must be among the last F + 1 positions; for example,
		// count 20 with 1 footer needs position 18 or more. That row's bottom must also not pass
		// the list's height.
		if (lastVisiblePosition >= count - 1 - getFooterCount()) {
			final View lastVisibleChild = refreshableView.getChildAt(lastVisiblePosition
					- refreshableView.getFirstVisiblePosition());
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= refreshableView.getHeight();
			}
		}
		return false;
	}
}
