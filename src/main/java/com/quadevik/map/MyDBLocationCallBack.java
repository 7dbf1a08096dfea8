/*
 * Callback contract that reports whether the user's own location and a chosen location are
 * available, passing the BDLocation when they are.
 */
package com.quadevik.map;

import com.baidu.location.BDLocation;

public interface MyDBLocationCallBack {
	/**
	 * 有了我的位置信息
	 * */
	void hasMyDBLocation(BDLocation location);
	/**
	 * 还没有我的位置信息
	 * */
	void notMyDBLocation();
	/**
	 * 有了我选择的位置信息
	 * */
	void hasMyDBPoint(BDLocation location);
	/**
	 * 还没有我选择位置信息
	 * */
	void notMyDBPoint();
}
