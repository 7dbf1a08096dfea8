/*
 * Gathers search criteria for shops and starts a ShopSearchTask from its constructor; the reply
 * goes to the given callback.
 */
package com.quadevik.net;

import android.content.Context;

/**
 * 商家查询的请求代码
 * 
 *
 */
public class ShopSearchRequest {
	/**
	 * 店铺查询请求
	 *@param 上下文、条件、城市、纬度、经度、页数、是否显示进度、类型编号、回调函数
	 */
	public ShopSearchRequest(Context context, String likeStr, String city,
			String latitude, String longitude, int page, boolean showDialog,
			String typeId, ResultCallback callback) {
		this.likeStr = likeStr;
		this.context = context;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
		this.page = page;
		this.showDialog = showDialog;
		this.typeId = typeId;
		this.callback = callback;
		load();
	}

	String likeStr;// 条件
	String city;// 传入的城市
	String latitude;// 纬度
	String longitude;// 经度
	int page = 1;
	/**
	 * The page size is fixed at 10 and is not a constructor argument.
	 */
	int pageSize = 10;// 页大小
	/** No progress dialog unless told to. */
	private boolean showDialog = false;// 如果显示，则定制progress
	ResultCallback callback = null;// 接口调用
	String typeId = "0";
	private Context context = null;
	/**
	 * area has no constructor argument, so it stays null unless it is set within the package, and
	 * ShopSearchTask sends it only when it is non-null.
	 */
	String area = null;

	// 商家加载
	private void load() {
		new ShopSearchTask(this, context, showDialog).execute("");
	}
}
