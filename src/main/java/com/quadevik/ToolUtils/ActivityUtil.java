/*
 * Static Activity helpers for page-change animations, checking whether a service is running, and
 * dp/px conversion. Each animation method applies overridePendingTransition to ContextHolder's
 * current activity. ContextHolder.setCurrentActivity must have been called, or a
 * NullPointerException follows. Android applies the override only right after that activity's
 * startActivity or finish.
 */
package com.quadevik.ToolUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.quadevik.R;

import java.util.List;

/**
 * 
 * @category Activity相关工具类 
 */
public class ActivityUtil {

    /**
	 * @category 向前滑动
	 */
    public static void transitionForward() {
        // Forward navigation uses the left slide: the new page pushes in from the side and the old
        // one pushes out.
        slideLeft();
    }

    /**
	 * @category 向后滑动
	 */
    public static void transitionBack() {
        slideRight();
    }

    /**
	 * @category 页面跳转动画(向左)
	 */
    public static void slideLeft() {
        Activity activity = ContextHolder.getCurrentActivity();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    
    /**
	 * @category 页面跳转动画(向右)
	 */
    public static void slideRight() {
        Activity activity = ContextHolder.getCurrentActivity();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
	 * @category 从上面进入页面
	 */
    public static void enterFromTop() {
        Activity activity = ContextHolder.getCurrentActivity();
        activity.overridePendingTransition(R.anim.in_from_top,
                R.anim.push_static);
    }

    /**
	 * @category 从下面进入页面
	 */
    public static void enterFromBottom() {
        Activity activity = ContextHolder.getCurrentActivity();
        activity.overridePendingTransition(R.anim.in_from_bottom,
                R.anim.push_static);
    }

    /**
	 * @category 退出页面到下活动
	 */
    public static void exitToBottom() {
        Activity activity = ContextHolder.getCurrentActivity();
        // The page behind stays static while this one slides down and out.
        activity.overridePendingTransition(R.anim.push_static,
                R.anim.push_down_out);
    }

    /**
	 * @category activity切换
	 */
    public static void fadeTransition() {
        Activity activity = ContextHolder.getCurrentActivity();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    
    /**
     * 
     * @category 判断一个服务是否开启
     * @param context 上下文对象
     * @param className 服务的包名及类名
     * @return true:开启  false:未开启
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        // An empty list returns false straight away.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            // Matches the service's fully qualified class name exactly, including case.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    
    /**
     * @category 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5 px. The cast truncates toward zero, so negative values do not
		// round the same way.
		return (int) (dpValue * scale + 0.5f);
	}
     
    /**
     * @category 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
	 public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 5 px at density 1.5 gives 3.33 + 0.5 = 3.83, which truncates to 3 dp.
		return (int) (pxValue / scale + 0.5f);
	}
}
