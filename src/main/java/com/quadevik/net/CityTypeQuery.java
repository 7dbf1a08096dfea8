/*
 * Holds a city id and a request type and starts a CityTypeTask from its constructor, with a
 * progress dialog if asked; the reply goes to the given callback.
 */
package com.quadevik.net;

import android.content.Context;

/**
 * 按城市及类型查询
 */
public class CityTypeQuery {

	public CityTypeQuery(Context context, String cityId, String requestType,
			boolean loading, ResultCallback callback) {
		this.context = context;
		this.city = cityId;
		this.cityType = requestType;
		this.callback = callback;
		this.showDialog = loading;
		load();
	}

	String city = null;
	private boolean showDialog;
	String cityType = null;

	/** 结果回调 */
	ResultCallback callback = null;

	private Context context = null;

	private void load() {
		new CityTypeTask(this, context, showDialog).execute("");
	}
}
