/*
 * Runs the post-login sequence. The constructor loads the last login user's id and uuid and the
 * first-run preferences. start() closes login-flow screens in the application's activity stack and
 * then chooses the next screen. The app-start receiver registered during navigation is
 * unregistered five seconds later through LoginHandler, which calls back into this helper. Nothing
 * navigates until start() is called.
 */
package com.quadevik.activity.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.quadevik.AlarmManager.AlarmScheduler;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.BroadcastReceiver.QuadevikBroadcastReceiver;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.MiMaZhaoHui.MiMaZhaoHuiActivity;
import com.quadevik.activity.MiMaZhaoHui.WanChengMiMaZhaoHuiActivity;
import com.quadevik.activity.ShenShu.ShenShuActivity;
import com.quadevik.activity.start.GuideActivity;
import com.quadevik.activity.user.NewMyInfoActivity;
import com.quadevik.activity.user.RegisterPwdActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.UserRegisterActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.p.AppState;
import com.quadevik.handler.BaseHandler;
import com.quadevik.device.DeviceInfo;
import com.quadevik.service.AppStatusService;

import java.util.LinkedList;
import java.util.List;

/**
 * After a login, finishes the login, register and recovery screens, starts the app-start
 * broadcast, then routes to profile, guide or main tab, or back to the screen that asked for the
 * login (starting the due-date reminders there).
 */
public class YouKeLoginHelper {
	private final String logTag = "YouKeToUserLoginUtils";

	/**
	 * Replaced in the constructor by QuadevikApplication.activityStack, so removals here also
	 * change the application-wide stack.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	private Context context = null;
	private Activity activity = null;
	private String userId = "";
	private String uuid = "";
	private String savedVersion = "";
	private boolean isFirstIn = false;

	private QuadevikBroadcastReceiver startReceiver = null;
	private final int WHAT_FINISH_LOGIN = 5050;
	/**
	 * Holds this helper so the delayed WHAT_FINISH_LOGIN message can reach
	 * unregisterStartReceiver.
	 */
	private BaseHandler handler = new LoginHandler(this);

	public YouKeLoginHelper(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		activityList = QuadevikApplication.activityStack;

		// 第一步、加载登录用户的id、uuid
		loadUserInfo();
		// 第二步、加载存储的版本是不是此版本版本号、是不是第一次进来
		loadFirstPrefs();
	}

	/** 第一步、加载登录用户的id、uuid */
	private void loadUserInfo() {
		UserInfo data = new UserInfo();
		data.loadLastLoginUser();
		userId = data.userId;
		uuid = data.uuid;
		// Also published to static fields in QuadevikApplication for other code to read.
		QuadevikApplication.loginUserId = userId;
		QuadevikApplication.loginUuid = uuid;
	}

	/** 第二步、加载存储的版本是不是此版本版本号、是不是第一次进来 */
	private void loadFirstPrefs() {
		// 获得SharedPreferences对象
		SharedPreferences mPreferences = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		// 获得数据
		isFirstIn = mPreferences.getBoolean("isFirstIn", true);
		// An empty default makes a missing version choose the guide screen in navigateAfterLogin.
		savedVersion = mPreferences.getString("version", "");
	}

	public void start() {
		// 1.关闭所有登录、注册、找回密码等activity
		finishLoginActivities();
	}

	/** 1.关闭所有登录、注册、找回密码等activity，然后跳转 */
	public void finishLoginActivities() {
		// size() is never negative, so only a null list skips the loop and the navigation.
		if (activityList != null && activityList.size() >= 0) {
			try {
				LogUtils.logDebug(logTag, "myYouKeDengLu()：activityList.size() = " + activityList.size() + ";");
				LogUtils.logDebug(logTag, "myYouKeDengLu()_(前)Activity = " + activityList + ";");
				// After a removal, i-- makes the next pass re-examine index i, which now holds the
				// shifted element. For example, [Main, Login, Register]: Login is removed at i=1,
				// i drops to 0 and then rises back to 1, so Register is still checked and removed,
				// leaving [Main].
				for (int i = 0; i < activityList.size(); i++) {
					Activity tempActivity = activityList.get(i);
					// 结束UserLoginActivity
					Class cls1 = tempActivity.getClass();
					if (UserLoginActivity.class == cls1) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}

					// 结束MiMaZhaoHuiActivity
					Class cls2 = tempActivity.getClass();
					if (MiMaZhaoHuiActivity.class == cls2) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}

					// 结束ShenShuActivity
					Class cls3 = tempActivity.getClass();
					if (ShenShuActivity.class == cls3) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}

					// 结束WanChengMiMaZhaoHuiActivity
					Class cls4 = tempActivity.getClass();
					if (WanChengMiMaZhaoHuiActivity.class == cls4) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}

					// 结束RegisterPwdActivity
					Class cls5 = tempActivity.getClass();
					if (RegisterPwdActivity.class == cls5) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}

					// 结束UserRegisterActivity
					Class cls6 = tempActivity.getClass();
					if (UserRegisterActivity.class == cls6) {
						tempActivity.finish();
						activityList.remove(i);
						i--;
					}
				}
				LogUtils.logDebug(logTag, "myYouKeDengLu()_最后关闭所有(后)Activity = " + activityList + ";");
				LogUtils.logDebug(logTag, "myYouKeDengLu()：activityList.size() = " + activityList.size() + ";");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally, so navigation happens even if closing a screen throws.
				navigateAfterLogin();
			}

		} else {
			LogUtils.logDebug(logTag, "myYouKeDengLu()_activityList里的数据为空");
		}
	}

	/** 2.判断是不是否有昵称(游客登录后判断用户数据库里的值) */
	private void navigateAfterLogin() {
		// 注册广播
		registerStartReceiver();
		// 开始Openfire
		startOpenFire();

		// 加载用户数据库找到昵称的值
		UserInfo data = new UserInfo();
		data.loadUser(userId);
		String nickname = data.nickname;
		data.clear();
		// With no nickname, the profile screen opens and the calling activity stays open.
		if (StringUtils2.isNullOrPlaceholder(nickname)) {
			LogUtils.logDebug(logTag, "myToActivity()_UpDataMySelfDB_[无昵称] ;");
			// 3.没有昵称就去个人信息页面
			Intent intent = new Intent(context, NewMyInfoActivity.class);
			context.startActivity(intent);
		} else {
			LogUtils.logDebug(logTag, "myToActivity()_UpDataMySelfDB_[有昵称] _ "
					+ StringUtils2.getSimpleClassName(AppState.currentActivity) + ";");
			// 4.有昵称就去引导页或主页
			if (AppState.currentActivity == null) {
				LogUtils.logDebug(logTag, "myToActivity()_UpDataMySelfDB_[有昵称] _YouKeInfoUtils.mActivityLast == null;");
				// For example, isFirstIn false, saved "2.0" and current "2.1" goes to the guide; a
				// matching non-empty version with isFirstIn false goes to the main tab.
				if (isFirstIn || !DeviceInfo.versionName.equals(savedVersion) || savedVersion.isEmpty()) {
					// 第一次进来、存储的版本号不是当前版本或者为空时进入引导页
					Intent intent = new Intent(context, GuideActivity.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, MainTabActivity.class);
					context.startActivity(intent);
				}
			} else {
				// 回到登录前的页面（主页不再创建）：同主页，启动前台状态服务和每天一次的到期提醒
				context.startService(new Intent(context, AppStatusService.class));
				// The interval is 86,400,000 ms, which is one day.
				AlarmScheduler.start(AppState.currentActivity, context, 1000L*60*60*24);
			}
			activity.finish();
		}
		// Runs on both nickname branches, so the receiver is always released about five seconds
		// after navigating.
		handler.sendEmptyMessageDelayed(WHAT_FINISH_LOGIN, 5000L);
	}

	/** 2.1注册广播 */
	private void registerStartReceiver() {
		startReceiver = new QuadevikBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("com.quadevik.ACTION_APP_START");
		context.registerReceiver(startReceiver, intentFilter);
	}

	/** 2.3注销广播 */
	final void unregisterStartReceiver() {
		// Clearing the field makes repeated calls do nothing.
		if (startReceiver != null) {
			context.unregisterReceiver(startReceiver);
			startReceiver = null;
		}
	}

	/** 2.4开始Openfire */
	private void startOpenFire() {
		LogUtils.logDebug(logTag, "myStarOpenFire();");

		// 发送开始的广播
		Intent itStart = new Intent("com.quadevik.ACTION_APP_START");
		// These state flags are set even when offline; only the broadcast depends on the network.
		AppState.isLoggedIn = true;
		AppState.isLogEnabled = false;
		AppState.isOffline = false;
		if (NetWorkUtil.isNetworkAvailable()) {
			LogUtils.logDebug(logTag, "myStarOpenFire()_开启_OpenFireService;");
			context.sendBroadcast(itStart);
		}
	}
}
