package com.quadevik.ToolUtils;

import android.app.Activity;
import android.content.Context;

/**
 * 
 * @category 上下文Holder 
 */
public class ContextHolder {
	
    private static Context appContext;
    private static Activity currentActivity;

    /**
	 * @category 获取当前Activity
	 * @return currentActivity:当前Activity
	 */
    public static Activity getCurrentActivity() {
    	
        return currentActivity;
    }

    /**
	 * @category 设置当前Activity
	 * @param context 当前Activity
	 */
    public static final void setCurrentActivity(Activity context) {
    	
        currentActivity = context;
        
        // When no app context has been set yet, this also sets it to the activity's
        // application context. A context given to setAppContext is kept.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
	 * @category 获取AppContext.
	 *        
	 * @return AppContext
	 */
    public static final Context getAppContext() {
        // Falls back to the current activity when no app context has been set.
        return appContext != null ? appContext : currentActivity;
    }

    /**
	 * @category 设置AppContext
	 * @param context 上下文对象
	 */
    public static final void setAppContext(Context context) {
        appContext = context;
    }
}
