/*
 * Loads the next page of shops when scrolling stops on the last row, using counts recorded on each
 * scroll.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final ShangJiaLieBiaoActivity activity;

	ListScrollListener(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (paramInt == SCROLL_STATE_IDLE) {
			if (paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1) {
				// The counts differ only when the rows do not all fit on screen, so a list that
				// fits never pages.
				if (activity.visibleCount != activity.totalCount) {
					activity.pageIndex++;
					// 加载下一页数据
					activity.loadShopList();
					// Keeps the position at the row after the last visible one; with rows 4 to 9
					// of 10 visible, visibleEnd is 10.
					activity.shopListView.setSelection(activity.visibleEnd);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// visibleEnd is the index just after the last visible row.
		activity.visibleEnd = firstVisibleItem + visibleItemCount;
		activity.visibleCount = visibleItemCount;
		activity.totalCount = totalItemCount;

	}
}
