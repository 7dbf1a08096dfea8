/*
 * Static fields shared by the whole process hold the restriction and weather values; they start as
 * -1, empty strings and false until other code assigns them.
 */
package com.quadevik.activity.TuiGuangYe;

public class TuiGuangDataUtils {

	/**
	 * 限行类型;
	 */
	public static int mIntCodeXianXing = -1;
	/**
	 * 限行尾号;
	 */
	public static String mStrXianXingWeiHao = "";
	/**
	 * 限行时间
	 */
	public static String mStrXianXingShiJian = "";
	/**
	 * 天气数据
	 */
	public static int mIntCodeTianQi = -1;	
	public static String mStrMaxTemp = "";
	public static String mStrMinTemp = "";
	public static String mStrWeatherCode = "";
	public static boolean isFirstTime = false;
	
}
