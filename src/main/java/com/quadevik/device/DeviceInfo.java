/*
 * Holds device and app identity as static strings that init fills from an Activity's display
 * metrics, the package manager and the telephony service, and other code reads the fields
 * directly. The device ID is looked up only while deviceId is null or empty, so later init calls
 * refresh screen size and version but keep the first ID. isPhoneNumber accepts exactly 11 digits
 * that start with 1 followed by a digit from 3 to 9.
 */
package com.quadevik.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

/**
 * The phone's and the app's identity as the requests send it (formerly PhoneInfo.MyPhoneInfo):
 * filled by init from each screen's onCreate, read as static fields.
 */
public class DeviceInfo {
	/** 手机类型，2：android */
	public static String mobileType = "2";
	/** 软件版本号 */
	public static String versionName = "";
	public static String softVersion = "";
	/** 手机型号 */
	public static String phoneModel = Build.MODEL;
	public static String phoneVersion = Build.MODEL;
	/** 系统版本号 */
	public static String systemVersion = Build.VERSION.RELEASE;
	public static String imei = "";
	public static String deviceId = "";
	/** 分辨率, width*height */
	public static String resolution = "";
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static void init(Context context, Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// For example, a 1080 by 1920 display gives "1080*1920".
		resolution = screenWidth + "*" + screenHeight;
		versionName = getVersionName(context);
		softVersion = versionName;
		if (deviceId == null || deviceId.length() == 0) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// getDeviceId can throw, for example a SecurityException when the phone-state
				// permission is missing, and the catch treats that as no ID.
				imei = tm.getDeviceId();
			} catch (RuntimeException e) {
				imei = null;
			}
			if (imei == null) {
				// Falls back to ANDROID_ID and then to an empty string, so deviceId is never null
				// after init runs.
				imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (imei == null) {
				imei = "";
			}
			deviceId = imei;
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 是否是手机号码：11位，1开头 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
