package com.quadevik.activity.ZhuYeNew.personal.pay.guard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.activity.user.util.UserInfoUpdater;

/**
 * 钱包和支付安全的入口：游客先登录，登录用户直接进入
 */
public class PayGuard {

	/** 已登录则打开 target，否则打开登录页 */
	public static void guardStart(Activity activity, Class<?> target) {
		if (UserInfoUpdater.hasUserLoggedIn(activity)) {
			activity.startActivity(new Intent(activity, target));
		} else {
			activity.startActivity(DensityUtils.createLoginIntent(activity, activity));
		}
	}

	/** 同上，由 fragment 打开；登录结果回到 fragment */
	public static void guardStartWithFragment(Activity activity, Fragment fragment, Class<?> target) {
		if (UserInfoUpdater.hasUserLoggedIn(activity)) {
			fragment.startActivity(new Intent(activity, target));
		} else {
			UserInfoUpdater.startLogin(activity, fragment);
		}
	}
}
