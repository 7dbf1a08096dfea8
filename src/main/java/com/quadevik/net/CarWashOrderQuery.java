/*
 * Holds a page request for the car wash order list and starts a CarWashOrderTask as soon as it is
 * constructed; the page size is fixed at 10.
 */
package com.quadevik.net;

import android.content.Context;

/**
 * 洗车列表判断
 * 
 * 
 */
public class CarWashOrderQuery {

	public CarWashOrderQuery(Context context, int page, boolean loading,
			ResultCallback callback) {
		this.context = context;
		this.callback = callback;
		this.page = page;
		this.showDialog = loading;
		load();
	}
	
	/** No progres dialog unless told to. */
	private boolean showDialog;
	int page = 1;
	int pageSize = 10;



	/** 结果回调 */
	ResultCallback callback = null;

	private Context context = null;

	private void load() {
		new CarWashOrderTask(this, context, showDialog).execute("");
	}
}
