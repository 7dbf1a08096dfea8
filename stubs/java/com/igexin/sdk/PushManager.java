/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves.
 * No push service runs here. initialize gives the app its client id (from the device's Android id) the way the SDK
 * does: as a broadcast with action 10002 and "clientid" to the app's receiver for
 * "com.igexin.sdk.action.<PUSH_APPID meta-data>". Tags, the on/off switch and feedback are kept in memory; pushes
 * arrive only as such broadcasts, sent by whoever plays the push server.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

	private static final PushManager instance = new PushManager();
	private static final int MAX_TAGS = 200;

	private final List<String> tags = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
	private volatile boolean running;
	private volatile boolean pushOn = true;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		running = true;
		Intent intent = new Intent("com.igexin.sdk.action." + appId(context));
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId(context));
		context.sendBroadcast(intent);
	}

	public void stopService(Context context) {
		running = false;
	}

	public boolean isPushTurnedOn(Context context) {
		return running && pushOn;
	}

	public void turnOnPush(Context context) {
		pushOn = true;
	}

	public void turnOffPush(Context context) {
		pushOn = false;
	}

	public String getVersion(Context context) {
		return "stand-in";
	}

	/** 0 when set, 20001 when there are too many tags. */
	public int setTag(Context context, Tag[] newTags) {
		if (newTags.length > MAX_TAGS) {
			return 20001;
		}
		tags.clear();
		for (Tag t : newTags) {
			tags.add(t.getName());
		}
		return 0;
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		feedback.add(taskId + "/" + messageId + "/" + actionId);
		return true;
	}

	private static String clientId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = context.getPackageName();
		}
		return UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
	}

	private static String appId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
				return String.valueOf(info.metaData.get("PUSH_APPID"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no meta-data
		}
		return "";
	}
}
