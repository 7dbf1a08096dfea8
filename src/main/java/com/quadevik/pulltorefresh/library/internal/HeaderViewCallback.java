/*
 * Interface for views that accept a header view and an empty-data view.
 */
package com.quadevik.pulltorefresh.library.internal;

import android.view.View;

public interface HeaderViewCallback {
	public void setHeaderView(View headerView);
	/**
	 * 设置显示空数据的空view
	 */
	public void setEmptyView(View emptyView);
}
