/*
 * Routes app broadcasts by action. On boot it only logs. ACTION_START clears all notifications and
 * starts OpenFireService. Connectivity changes run handleNetworkChange. ACTION_RESTART, when
 * ConnectionManager reports no connection, closes it, stops the service and has RestartHandler
 * start it again 10 seconds later. Any other action has no effect. OpenFireService is started only
 * while online and only for a login id different from AppState.guestUserId.
 */
package com.quadevik.BroadcastReceiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.AppConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.net2.UrlConfigLoader;
import com.quadevik.openFire.ConnectionManager;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.p.AppState;

import java.util.List;

/**
 * 
 * @Description:开机、网络变更及OpenFire重启广播接收
 */
public class QuadevikBroadcastReceiver extends BroadcastReceiver {

    String tag = QuadevikBroadcastReceiver.class.getSimpleName();

    /**
     * onReceive acts on only ACTION_START and ACTION_RESTART from these constants; the others fall
     * through with no effect.
     */
    public final static String ACTION_START = "com.quadevik.ACTION_APP_START";
    public final static String ACTION_RESTART = "com.quadevik.ACTION_APP_RESTART";
    public final static String ACTION_EXIT = "com.quadevik.ACTION_APP_EXIT";
    public final static String ACTION_MULTI_LOGIN = "com.quadevik.ACTION_MULTBLE_LOGIN";
    public final static String ACTION_MESSAGE_RECEIVE = "com.quadevik.ACTION_MESSAGE_RECIVE";
    public final static String ACTION_REMINDER = "com.quadevik.ACTION_TI_XING";
    public final static String ACTION_ORDER_EXPIRED = "com.quadevik.ACTION_ORDER_GUO_QI";
    /**
     * 1 once a connectivity broadcast found no network, 0 otherwise. It is static so the value
     * survives across receiver instances, since Android can create a new one for each manifest
     * broadcast.
     */
    private static int networkChangeState = 0;
    private String action = "";
    Context context = null;
    /**
     * The message code 0, the only one RestartHandler acts on.
     */
    private final int retryFlag = 0;
    private BaseHandler restartHandler = new RestartHandler(this);

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Kept in a field because RestartHandler later uses receiver.context when the delayed
        // restart fires.
        context = mContext;
        action = intent.getAction();
        LogUtils.logDebug(tag, "action = " + action + ";");
        if (action == null) {
            return;
        }
        if (action
                .equals("android.intent.action.BOOT_COMPLETED")) {
            LogUtils.logDebug(tag, "系统开机");
            onBootCompleted(context);// 开机启动
        } else if (action.equals(ACTION_START)) {// app启动
            LogUtils.logDebug(tag, "开启_OpenFireService");
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            startOpenFireService(context);// 开启openFire
        }else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            // 网络状态变更动作
            LogUtils.logDebug(tag, "网络状态变更");
            handleNetworkChange(context);
        } else if (action.equals(ACTION_RESTART)) {// app异常重启
            // The restart runs only when disconnected; with a live connection this broadcast does
            // nothing.
            if(!ConnectionManager.getInstance().isConnected()){
                LogUtils.logDebug(tag, "OpenFire连接异常，重启");
                LogUtils.logDebug(tag, "首先：断开退出：MyConnectionListener.getInstance().close()");
                ConnectionManager.getInstance().closeConnection();
                LogUtils.logDebug(tag, "然后：关闭服务OpenFireService.stop()");
                Intent serviceIntent = new Intent(this.context, OpenFireService.class);
                this.context.stopService(serviceIntent);
                LogUtils.logDebug(tag, "10秒后重新开启OpenFireService");
                // 10000 ms is ten seconds before startOpenFireService is tried again.
                restartHandler.sendEmptyMessageDelayed(retryFlag,
                        10000L);
            }
        }

    }

    /**
     * Example trace: the network drops, so the state becomes 1. The network returns for a
     * non-guest, so the state resets to 0 and one ACTION_RESTART is sent. A further online
     * broadcast sends nothing. For a guest the state stays 1, so the restart waits for a later
     * recovery with a non-guest login.
     */
    private void handleNetworkChange(Context context){
        LogUtils.logDebug(tag, "网络状态变更:mIntNetWorkChange = " + networkChangeState + ";");
        if (NetWorkUtil.isNetworkAvailable()) {
            LogUtils.logDebug(tag, "网络状态变更:正常");
            // A loginUserId equal to AppState.guestUserId means a guest, and guests never trigger a restart.
            if (networkChangeState == 1 && !AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
                LogUtils.logDebug(tag, "网络状态变更:正常且不是游客身份——重启OpenFire ");
                networkChangeState = 0;
                Intent subIntent = new Intent(ACTION_RESTART);
                this.context.sendBroadcast(subIntent);
            }
            // 定位信息为空时重新获取
            if (StringUtils2.isNullOrPlaceholder(LocationInfo.latitude)) {
                LogUtils.logDebug(tag, "网络状态变更:正常重新获取百度Location");
                BaiduLocator baiduLocator = new BaiduLocator(this.context);
                baiduLocator.start();
            }
            // web地址为空时重新获取
            if (StringUtils2.isNullOrPlaceholder(AppConfig.webUrl)) {
                LogUtils.logDebug(tag, "网络状态变更:正常重新获取的web地址");
                UrlConfigLoader urlConfigLoader = new UrlConfigLoader(this.context, tag);
                urlConfigLoader.execute();
            }
        }else{
            LogUtils.logDebug(tag, "网络状态异常:，记录异常状态");
            networkChangeState = 1;
        }
    }

    /**
     * 
     * @Title: onBootCompleted
     * @Description: 开机启动
     * @return: void
     */
    private void onBootCompleted(Context context) {
        // Only logs; booting does not start the service or any screen.
        LogUtils.logDebug(tag, "网络正常，开启“com.cheltong”包名的app ");
    }

    /**
     *
     * @param context
     * @Title: startOpenFireService
     * @Description:开启OpenFire服务
     */
    final void startOpenFireService(Context context) {
        // Package-private and final so RestartHandler can call it. With no network or a guest id
        // it does nothing and schedules no retry.
        if (NetWorkUtil.isNetworkAvailable()) {
            if (!AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
                LogUtils.logDebug(tag, "网络正常 且 不是游客，开启OpenFireService.class ");
                Intent intent = new Intent(context, OpenFireService.class);
                context.startService(intent);
            }
        }
    }

    /**
     * 判断当前应用程序处于前台还是后台 需添加权限：
     * <uses-permission android:name="android.permission.GET_TASKS" />
     *
     * @param packageName 包名
     * @return 是否处于前台运行
     */
    public boolean isAppForeground(String packageName, Context context) {
        // Looks only at the top activity of the first running task, and returns false when
        // getRunningTasks gives an empty list.
        LogUtils.logDebug(tag, "车乐通App是否位于堆栈的顶层:即为前台");
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (packageName.equals(cpn.getPackageName()))
                return true;
        }
        return false;
    }

}
