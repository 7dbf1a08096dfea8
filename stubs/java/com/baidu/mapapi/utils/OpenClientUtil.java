/*
 * Stand-in for the Baidu map SDK's OpenClientUtil (com.baidu.mapapi.utils), which no registry serves.
 * Getting the latest Baidu Maps app means its download page: opened in the browser as the SDK does.
 */
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

	public static void getLatestBaiduMapApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
