/*
 * Process-wide mutable state kept in public static fields: the application context, the foreground
 * activity, switches for logging, offline mode and login, and default guest values.
 */
package com.quadevik.p;

import android.app.Activity;
import android.content.Context;

public class AppState{
	public static Context appContext = null;
	/**
	 * Null until assigned; the tests reset it on each fresh start.
	 */
	public static Activity currentActivity = null;

	public static boolean isLogEnabled = true;

	public static boolean isOffline = false;
	
	public static boolean isLoggedIn = false;
	
	public static String guestUuid = "12345";
	public static String defaultPhone = "12345678900";
	public static String guestUserId = "12345";
	public static String defaultCode = "123456";
	public static String defaultFlag = "0";
	public static String balance = "0.00";
	public static String iconTag = "!quadevikIcon";
	public static String releaseDate = "2013-10-23";

}
