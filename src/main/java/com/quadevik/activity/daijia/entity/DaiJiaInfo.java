/*
 * Holds static state shared across the process: two strings, four flags and a list of maps that
 * any class can read or reassign without an instance.
 */
package com.quadevik.activity.daijia.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DaiJiaInfo
{
	public static String mStrDaiJiaShouFei = "";
	public static String mStrUserPhone = "";

	public static boolean isReflesh = false;
	public static boolean isFristIn = true;
	public static boolean isFinish = false;
	public static boolean orderResultPending = false;

	public static List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
}
