/*
 * Reports whether this app's own process is in the foreground. onStartCommand stores the
 * ActivityManager and package name in static fields and starts an AppStatusThread. That thread
 * polls isAppForeground every second and writes the static foreground flag.
 */
package com.quadevik.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * 判断程序是否处于前台运行
 */
public class AppStatusService  extends Service { 
	  
	private static final String TAG = "AppStatusService";  
	/**
	 * Must be set by onStartCommand before isAppForeground is called.
	 */
	private static ActivityManager activityManager;   
    private static String packageName;   
	public static boolean foreground = false;  
	  
	@Override  
	public IBinder onBind(Intent arg0) {  
	    return null; 
	}  
  
	@Override  
	public int onStartCommand(Intent intent, int flags, int startId) {  
	    activityManager  = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);    
	    packageName = this.getPackageName();    
	  
	    AppStatusThread task = new AppStatusThread(this);  
	    task.start();//启动线程使其循环执行  
	  
	    return super.onStartCommand(intent, flags, startId);  
	}  
	  
	public static boolean isAppForeground() {    
	  
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();     
	    if (appProcesses == null) {    
	        return false;    
	    }  
	  
	    boolean result = false;  
	  
	    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {    
	        // A process counts only if its name equals the package name exactly and its importance
	        // is IMPORTANCE_FOREGROUND; a null process list gives false.
	        if (runningAppProcessInfo.processName.equals(packageName)  
	                && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
	            result = true;  
	        }  
	    }  
	  
	    return result;   
	} 
}
