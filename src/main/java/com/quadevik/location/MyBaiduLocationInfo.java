/*
 * Process-wide store for the latest location details: public static mutable fields with no
 * methods, so any code can read or overwrite them at any time.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;

public class MyBaiduLocationInfo {
	// ==========================百度定位信息==================================
	public static String mStrStatus = "";
	public static String mStrGetLocType = "";
	public static String mStrTime = "";
	/**
	 * Starts as null, while the other string fields start as empty strings.
	 */
	public static String mStrShiJian = null;
	/**
	 * -1 until a value is assigned.
	 */
	public static float mFloatJingQueDu = -1;

	public static BDLocation mLocation = null;
	public static String mStrLatitude = "";// 原始纬度
	public static String mStrLongitude = "";// 原始经度

	public static String mStrGeoPointLatitude = "";
	public static String mStrGeoPointLongitude = "";

	public static String mStrAddress = "";// 地址
	public static String mStrSheng = "";// 省分
	public static String mStrQuXian = "";// 区县

	public static String mStrCity = "";// 城市
	public static String mStrShi = "";// 市分
	public static String mStrBaidu_SDK_Version = "";// 百度SDK版本

	// =================================百度定位信息=============================
}
