/*
 * Public static strings holding shared addresses, all empty except the payment page URL. They are
 * not final, so any code can reassign them, and every reader then sees the new value.
 */
package com.quadevik.common;

public class MyUrlUtils {
	public static String mStrShangHuLieBiao = "";
	public static String mStrYouHuiQuanLieBiao = "";
	public static String mStrGuanZhuShangHuLieBiao = "";
	
	public static String mStrUpYunTuPianDiZhi = "";
	public static String mStrUpYunSuLvTuHouZui = ""; 
	public static String mStrIOSXiaZaiDiZhi = "";
	public static String mStrAndroidXiaZaiDiZhi = "";
	public static String mStrDaiJiaLianJieDiZhi = "";
	public static String mStrXiCheDingDanJiLu = "";
	public static String mStrYiYuanHuoDong = "";
	
	public static String WebZhiFuUrl = "http://pay.example/app.jsp";
	
}
