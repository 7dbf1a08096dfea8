/*
 * Names of SharedPreferences files. MyUserSP, MyQianBaoSP and MySearchHistorySP pass MyUser,
 * MyQianBaoInfo and MySearchHistoryInfo to getSharedPreferences to open their own files.
 */
package com.quadevik.DBUtil.MySharePreferences;

/**
 * The fields are static but not final, so reassigning one changes which file later constructors
 * open.
 */
public class MySPTableName {

	/***用户中心数据***/
	public static String MyUser = "users";
	
	/***主页换肤图片和广告的URL***/
	public static String MyWeiZhangTiShi = "WeiZhangTiShi";//限行
	public static String MyWeiCheUrl = "WeiCheUrl";//换肤、轮播图

	public static String MyLog = "MyLog";//日志
	public static String MyQianBaoInfo = "MyQianBaoInfo";//钱包
	public static String MyKaiTongCityInfo = "MyKaiTongCityInfo";//开通城市
	public static String MySearchHistoryInfo = "MySearchHistoryInfo";//搜索历史保存
	public static String MyIsFristBaiduCity = "isFristBaiduCity";//第一次定位时下载全部城市
	public static String MyLastChooseCity = "MyLastChooseCity";//上一次选择的城市
	
	/***爱代驾下单***/
	public static String MyAidaijiaOrder = "MyAidaijiaLastOrder";
}
