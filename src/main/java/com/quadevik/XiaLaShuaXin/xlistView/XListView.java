package com.quadevik.XiaLaShuaXin.xlistView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新的列表,刷新时通知IXListViewListener.a(),结束时调用a()收起头部
 */
public class XListView extends NewPullToRefreshListView {

	/**
	 * a():下拉刷新;b():加载更多
	 */
	public interface IXListViewListener {
		void a();

		void b();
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
				listener.a();
			}
		});
	}

	/**
	 * 刷新结束
	 */
	public void a() {
		onRefreshComplete();
	}
}
