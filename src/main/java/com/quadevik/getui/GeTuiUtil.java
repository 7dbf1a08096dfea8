/*
 * Static wrappers around the push SDK's PushManager singleton for starting and stopping its
 * service, switching pushes on and off, logging the SDK version and setting tags. No method keeps
 * state of its own; each call goes straight to PushManager.getInstance() with the given context.
 */
package com.quadevik.getui;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

/**
 * 个推工具类
 * 
 */
public class GeTuiUtil {
    private static String TAG = "GeiTuiUtil";

    /**
     * 初始化SDK
     * @param context 上下文
     */
    public static void init(Context context) {
        PushManager.getInstance().initialize(context);
    }

    /**
     * 停止个推的后台服务
     * @param context 上下文
     */
    public static void stopPush(Context context) {
        PushManager.getInstance().stopService(context);
    }

    /**
     * 推送是否开启
     * @param context 上下文
     * @return 开启返回true，否则返回false
     */
    public static boolean isPushOn(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    /**
     * 开启推送
     * @param context 上下文
     */
    public static void turnOnPush2(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 关闭推送
     * @param context 上下文
     */
    public static void turnOffPush2(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * log打印当前SDK版本
     * @param context 上下文
     */
    public static void printSdkVersion(Context context) {
        // SDK版本
        String version = PushManager.getInstance().getVersion(context);
        LogUtils.logDebug(TAG, "当前SDK版本为：" + version);
    }

    /**
     * 设置标签
     * @param context 上下文
     * @param tags
     *            标签之间要以逗号分隔，比如：标签1,标签2,标签3
     */
    public static void setTags(Context context, String tags) {
        // tags must not be null. Pieces are not trimmed and trailing empty pieces are dropped, so
        // "a, b," gives two tags named "a" and " b".
        String[] strTags = tags.split(",");
        Tag[] tag = new Tag[strTags.length];
        for (int i = 0; i < strTags.length; i++) {
            Tag t = new Tag();
            t.setName(strTags[i]);
            tag[i] = t;
        }
        int result = PushManager.getInstance().setTag(context, tag);
        String msg = "";
        // The result is only logged: 0 maps to a success message, 20001 to a too-many-tags failure
        // and any other code to a generic failure, and the caller gets nothing back.
        switch (result) {
            case 0:
                msg="设置标签成功";
                break;

            case 20001:
                msg = "设置标签失败，tag数量过大";
                break;
            default:
                msg = "设置标签失败，setTag异常";
        }
        LogUtils.logDebug(TAG, "添加Tag：" + msg);
    }
}
