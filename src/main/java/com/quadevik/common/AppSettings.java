/*
 * Global alert sound, vibration and auto-login switches, all off until some code sets them.
 */
package com.quadevik.common;

public class AppSettings {
	public static boolean soundEnabled = false;// 提示声音
	public static boolean vibrateEnabled = false;// 提示震动
	public static boolean autoLoginEnabled = false;
}
