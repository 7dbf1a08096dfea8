/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry serves.
 * Nothing leaves the device: events, pages and errors are kept in memory; no online parameter is ever set, so
 * getConfigParams answers "" as for an unknown key.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

	private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}

	public static void onEvent(Context context, String eventId) {
		events.add("event " + eventId);
	}

	public static void onPageStart(String page) {
		events.add("page start " + page);
	}

	public static void onPageEnd(String page) {
		events.add("page end " + page);
	}

	public static void onResume(Context context) {
		events.add("resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		events.add("pause " + context.getClass().getName());
	}

	public static void reportError(Context context, Throwable error) {
		events.add("error " + error);
	}
}
