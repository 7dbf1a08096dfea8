/*
 * Reports whether this app's process is running and in the foreground by scanning
 * ActivityManager's running processes for the name in ServletUtils.ProjectPageName. isGetAppState
 * builds a map with the keys appIsRunning and appIsForeGround, and the two boolean helpers each
 * read one key from a fresh map, so every call repeats the system query.
 */
package com.quadevik.common;

import android.app.ActivityManager;
import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAppState {
	
	public static Map<String , Boolean> isGetAppState(Context mContext){
		
		LogUtils.logDebug(PAGETAG, "appIs"+" 正在运行app："+"mContext = "+mContext+";");
		Map<String , Boolean> tempMap=new HashMap<String, Boolean>();
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		// Both keys start false so the map always holds them, even when the process list is null
		// or no entry matches.
		tempMap.put("appIsRunning", false);
		tempMap.put("appIsForeGround", false);
		if (list != null) {
			// 只检查第一个与本应用进程名相同的进程
			for (ActivityManager.RunningAppProcessInfo temp : list) {
				if (ServletUtils.ProjectPageName.equals(temp.processName)) {
					LogUtils.logDebug(PAGETAG, "appIs"+ServletUtils.ProjectPageName+"在运行");
					tempMap.put("appIsRunning", true);
					// Foreground requires importance to equal exactly 100; any other level leaves
					// the flag false while the process still counts as running.
					if (100 == temp.importance) {
						LogUtils.logDebug(PAGETAG, "appIs"+ServletUtils.ProjectPageName+"在前台");
						tempMap.put("appIsForeGround", true);
					}
					break;
				}
			}
		}
		LogUtils.logDebug(PAGETAG, "appIsQianTai = "+tempMap.get("appIsForeGround")+"前后台;");
		LogUtils.logDebug(PAGETAG, "appIsRunning = "+tempMap.get("appIsRunning")+"是否Run;");
		return tempMap;
	}
	
	public static boolean appIsForeGround(Context mContext){
		Map<String, Boolean> tempMap=isGetAppState(mContext);
		boolean appIsForeGround=false;
		if(tempMap!=null&&tempMap.containsKey("appIsForeGround")){
			appIsForeGround=tempMap.get("appIsForeGround");
		}
		return appIsForeGround;
	}

	public static boolean appIsRunning(Context mContext){
		Map<String, Boolean> tempMap=isGetAppState(mContext);
		boolean appIsRunning=false;
		if(tempMap!=null&&tempMap.containsKey("appIsRunning")){
			appIsRunning=tempMap.get("appIsRunning");
		}
		return appIsRunning;
	}
	
	private static String PAGETAG="GetAppState";
}
