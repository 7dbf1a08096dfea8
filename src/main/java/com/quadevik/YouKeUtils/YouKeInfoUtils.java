/*
 * Process-wide mutable state in public static fields: a Context, the last Activity, login and
 * guest flags, and user and device strings with fixed initial values. Any code can read or
 * overwrite these without synchronization. The held Context and Activity stay referenced until
 * they are reassigned.
 */
package com.quadevik.YouKeUtils;

import android.app.Activity;
import android.content.Context;

public class YouKeInfoUtils {

	public static Context mContext = null;
	public static Activity mActivityLast = null;
	public static boolean mIsStarOpenFire = true;

	public static boolean mIsYouKe = false;
	public static boolean mIsLongined = false;
	public static String mStrUuId = "12345";// 设备的ID
	public static String mStrUserId = "12345";// 服务器返回的用户ID
	public static String mStrUserPhone = "12345678900";// 登陆后的手机号、用户名
	public static String mStrUserPassword = "123456";// 登陆密码
	public static String mStrDeviceIdStatus = "0";// 登陆用户绑定的设备
	public static String mStrServiceSoftVersion = "0.00";// 服务器软件版本号

	public static String mStrPicIconSuffix = "!quadevikIcon";
	public static String mStrVersionDiscription = "2013-10-23";
}
