/*
 * Adapts the two-method IXListViewListener to the base list's single refresh callback:
 * setXListViewListener wraps the given listener, so each refresh the base list starts is forwarded
 * to its onRefresh.
 */
package com.quadevik.XiaLaShuaXin.xlistView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新的列表,刷新时通知IXListViewListener.onRefresh(),结束时调用onRefreshComplete()收起头部
 */
public class XListView extends NewPullToRefreshListView {

	/**
	 * onRefresh():下拉刷新;onLoadMore():加载更多
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListener(final IXListViewListener listener) {
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}
}
