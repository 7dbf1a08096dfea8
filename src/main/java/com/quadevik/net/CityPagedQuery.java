/*
 * Holds a city and a page number, with a fixed page size of 7, and starts a CityPagedTask from its
 * constructor; the reply goes to the given callback.
 */
package com.quadevik.net;

import android.content.Context;

/**
 * 按城市分页查询
 */

public class CityPagedQuery {
	public CityPagedQuery(Context context, int page, String city,
			boolean loading, ResultCallback callback) {
		this.context = context;
		this.page = page;
		this.city = city;
		this.showDialog = loading;
		this.callback = callback;
		load();
	}
	int pageSize = 7;// 页大小
	int page = 0;// 页面
	String city = null;// 城市
	private boolean showDialog = false;
	ResultCallback callback = null;// 回调处理
	private Context context = null;

	private void load() {
		new CityPagedTask(this, context, showDialog).execute("");
	}
}
