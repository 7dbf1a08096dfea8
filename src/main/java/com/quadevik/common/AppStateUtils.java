/*
 * Reports whether the process named by UrlConstants.packageName is running and whether it is in
 * the foreground, by scanning the ActivityManager's list of running processes. getAppStateMap does
 * the scan and returns both answers in a map, and the two boolean helpers each call it again and
 * read one key.
 */
package com.quadevik.common;

import android.app.ActivityManager;
import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStateUtils {
	private static String logTag="GetAppState";
	
	public static Map<String,Boolean> getAppStateMap(Context mContext){
		LogUtils.logDebug(logTag, "appIs 正在运行app："+"mContext = "+mContext+";");
		Map<String,Boolean> map=new HashMap<String,Boolean>();
		ActivityManager mActivityManager = (ActivityManager) (mContext
				.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager
				.getRunningAppProcesses();
		// Both keys start as false, so the map always holds them, and a null process list or no
		// matching process reports not running and not in the foreground.
		map.put("appIsRunning", false);
		map.put("appIsForeGround", false);
		//是否在运行的变量
		if (mRunningProcess != null) {
			for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
				if (UrlConstants.packageName.equals(amProcess.processName)) {
					LogUtils.logDebug(logTag, "appIs"+UrlConstants.packageName+"在运行");
					map.put("appIsRunning", true);
					//是否处于前台
					if(100 == amProcess.importance){
						LogUtils.logDebug(logTag, "appIs"+UrlConstants.packageName+"在前台");
						map.put("appIsForeGround", true);
					}
					// Only the first process with a matching name is checked.
					break;
				}
			}
		}
		LogUtils.logDebug(logTag, "appIsQianTai = "+map.get("appIsForeGround") +"前后台;");
		LogUtils.logDebug(logTag, "appIsRunning = "+map.get("appIsRunning") +"是否Run;");
		return map;
	}

	public static boolean isAppInForeground(Context mContext) {//是否在前台
		Map<String, Boolean> appStateMap = AppStateUtils.getAppStateMap(mContext);
		return appStateMap!=null&&appStateMap.containsKey("appIsForeGround")?(boolean) appStateMap.get("appIsForeGround"):false;
	}

	public static boolean isAppRunning(Context mContext) {//是否在运行
		Map<String, Boolean> appStateMap = AppStateUtils.getAppStateMap(mContext);
		return appStateMap!=null&&appStateMap.containsKey("appIsRunning")?(boolean) appStateMap.get("appIsRunning"):false;
	}
}
