/*
 * Closes the login, registration and password-recovery screens after a guest becomes a logged-in
 * user, then opens the next screen. The constructor reads the last stored user from the database
 * and the first-run flag and version from the "first_pref" preferences. start() calls
 * myYouKeDengLu, which finishes the matching activities in the shared stack and then calls
 * myToActivity. myToActivity registers a receiver, sends the ACTION_APP_START broadcast and picks
 * the next screen from the stored nickname. A message to handlerSafe five seconds later
 * unregisters that receiver.
 */
package com.quadevik.activity.DengLu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.BroadcastReceiver.QuadevikBroadcastReceiver;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.GuideView.GuideActivity;
import com.quadevik.activity.MiMaZhaoHui.MiMaZhaoHuiActivity;
import com.quadevik.activity.MiMaZhaoHui.WanChengMiMaZhaoHuiActivity;
import com.quadevik.activity.ShenShu.ShenShuActivity;
import com.quadevik.activity.YouKe.NewMyInfoActivity;
import com.quadevik.activity.ZhuCe.ZhuCeActivity;
import com.quadevik.activity.ZhuCeWanCheng.WanChengZhuCeActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.LinkedList;
import java.util.List;

/**
 * 游客转用户登录逻辑
 * 
 */
public class YouKeToUserLoginUtils {
	private final String PAGETAG = "YouKeToUserLoginUtils";

	/**
	 * The LinkedList created here is replaced in the constructor by the application-wide stack.
	 */
	private List<Activity> mListActivity = new LinkedList<Activity>();
	private Context mContext = null;
	private Activity mActivity = null;

	/**
	 * Filled by getUserInfo from the last stored user; myToActivity uses it to look up the
	 * nickname.
	 */
	private String myUserId = "";
	private String myUuId = "";
	/**
	 * Filled by init from preferences; myToActivity compares them with the running version to
	 * choose between the main screen and the guide.
	 */
	private String version = "";
	private boolean isFirstIn = false;

	/**
	 * Created in myRegisterReceiver and set back to null by myUnRegisterReceiver, so a non-null
	 * value means it is still registered.
	 */
	private QuadevikBroadcastReceiver mQuadevikBroadcastReceiver = null;

	/**
	 * getUserInfo runs first so the last user's IDs are published to QuadevikApplication before
	 * anything else reads them.
	 */
	public YouKeToUserLoginUtils(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		// This is the application's shared list, not a copy, so the removals below change
		// QuadevikApplication.activityStack for the whole app.
		mListActivity = QuadevikApplication.activityStack;
		getUserInfo();
		init();
	}

	/**
	 * 数据库查询最后一个登录用户的信息
	 * 
	 * <pre>
	 * String myUserId = ""; // 用户ID
	 * String myUuId = ""; // UUID
	 * </pre>
	 */
	private void getUserInfo() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		myUserDbInfo.myGetUserInfoLast();

		myUserId = myUserDbInfo.mStrUserId; // 用户ID
		myUuId = myUserDbInfo.mStrUserUuId; // UUID

		QuadevikApplication.loginUserId = myUserId;
		QuadevikApplication.loginUuid = myUuId;
	}

	/**
	 * 初始化SharedPreferences
	 */
	private void init() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"first_pref", Context.MODE_PRIVATE);

		// With nothing stored, isFirstIn defaults to true and version to an empty string, so a
		// fresh install always goes to GuideActivity.
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		version = preferences.getString("version", "");
	}

	/**
	 * Public entry point; the constructor must have run first so the user IDs and preferences are
	 * already loaded.
	 */
	public void start() {
		myYouKeDengLu();
	}

	/**
	 * 游客登录
	 */
	public void myYouKeDengLu() {
		if (mListActivity != null && mListActivity.size() >= 0) {
			// Any exception in the loop is printed and swallowed, and the finally block still
			// calls myToActivity, so navigation happens even if some screens were not closed.
			try {
				LogUtils.logDebug(PAGETAG, "myYouKeDengLu()：activityList.size() = "
						+ mListActivity.size() + ";");
				LogUtils.logDebug(PAGETAG, "myYouKeDengLu()_(前)Activity = "
						+ mListActivity + ";");
				// 倒序遍历，删除元素时不会跳过后面的Activity
				for (int i = mListActivity.size() - 1; i >= 0; i--) {
					Activity myActivity = mListActivity.get(i);
					Class<?> myClass = myActivity.getClass();

					// Each check finishes the activity and removes it from the shared stack. The
					// class is compared exactly, so subclasses of these screens stay open.
					if (UserLoginActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (MiMaZhaoHuiActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (ShenShuActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (WanChengMiMaZhaoHuiActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (WanChengZhuCeActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (ZhuCeActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}
					myClass = myActivity.getClass();
					if (YouKeDengLuActivity.class == myClass) {
						myActivity.finish();
						mListActivity.remove(i);
					}

				}
				LogUtils.logDebug(PAGETAG, "myYouKeDengLu()_最后关闭所有(后)Activity = "
						+ mListActivity + ";");
				LogUtils.logDebug(PAGETAG, "myYouKeDengLu()：activityList.size() = "
						+ mListActivity.size() + ";");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// myToActivity runs only after the loop, so the listed screens are already
				// finished before the next one opens.
				myToActivity();
			}
		} else {
			// Reached when the shared list is null; then nothing is finished, no broadcast is sent
			// and no screen is opened.
			LogUtils.logDebug(PAGETAG, "myYouKeDengLu()_activityList里的数据为空");
		}
	}

	/**
	 * 进入哪个Activity（向下个Activity传那些数据）
	 */
	private void myToActivity() {
		// 8、启动 开启OpenFi服务
		myRegisterReceiver();
		myStarOpenFire();

		// 9、查询MySelf数据库中的昵称
		MyUserDbInfo uDbInfo = new MyUserDbInfo(mContext);
		// Uses the ID loaded by getUserInfo, that is, the last user stored in the database.
		uDbInfo.myGetUserInfo(myUserId);

		String strNickName = uDbInfo.mStrUserNickName;
		uDbInfo.myHuiShou();

		// 10、如果为空--跳昵称界面/有值回主界面
		if (MyString.isEmptyServerData(strNickName)) {
			LogUtils.logDebug(PAGETAG, "myToActivity()_UpDataMySelfDB_[无昵称] ;");
			Intent intent = new Intent(mContext, NewMyInfoActivity.class);
			mContext.startActivity(intent);
			handlerSafe.sendEmptyMessageDelayed(mIntStopOpenFire, 5000);
		} else {
			LogUtils.logDebug(PAGETAG, "myToActivity()_UpDataMySelfDB_[有昵称] _ " + MyString.getClassName(YouKeInfoUtils.mActivityLast) + ";");
			// 没有上个页面时跳主界面或引导页
			if(YouKeInfoUtils.mActivityLast == null ){
				LogUtils.logDebug(PAGETAG, "myToActivity()_UpDataMySelfDB_[有昵称] _YouKeInfoUtils.mActivityLast == null;");
				// MainTabActivity opens only if this is not the first run and the stored version
				// is non-empty and equal to DeviceInfo.versionName. For example, a stored version
				// that differs from the running version leads to GuideActivity.
				if (!isFirstIn && DeviceInfo.versionName.equals(version) && !version.isEmpty()) {
				
					Intent intent = new Intent(mContext, MainTabActivity.class);
					mContext.startActivity(intent);
				} else { // 首次进入或版本号不一致
					Intent intent = new Intent(mContext, GuideActivity.class);
					mContext.startActivity(intent);
				}
			}
			// 结束这个Activity
			handlerSafe.sendEmptyMessageDelayed(mIntStopOpenFire, 5000);
			mActivity.finish();
		}
	}

	/**
	 * 注册（游客登录）广播
	 */
	private void myRegisterReceiver() {
		// A new receiver is created on each call. The field keeps only the latest one, and only
		// that one is later unregistered.
		mQuadevikBroadcastReceiver = new QuadevikBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
				"com.quadevik.ACTION_APP_START");
		mContext.registerReceiver(mQuadevikBroadcastReceiver, filter);
	}

	/**
	 * 注销（游客登录）广播
	 */
	private void myUnRegisterReceiver() {
		// The null check makes repeated calls harmless: after the first call the field is null and
		// nothing more happens.
		if (mQuadevikBroadcastReceiver != null) {
			mContext.unregisterReceiver(mQuadevikBroadcastReceiver);
			mQuadevikBroadcastReceiver = null;
		}
	}

	/**
	 * 开启OpenFire
	 */
	private void myStarOpenFire() {
		LogUtils.logDebug(PAGETAG, "myStarOpenFire();");
		Intent mIntentOpenFireStart = new Intent(
				"com.quadevik.ACTION_APP_START");

		// These flags are set before the network check, so they change even when no broadcast is
		// sent.
		YouKeInfoUtils.mIsLongined = true;// 标记游客登录了
		YouKeInfoUtils.mIsStarOpenFire = false;// 标记游客开启了OpenFire
		YouKeInfoUtils.mIsYouKe = false;// 标记不是游客
		// With no network the broadcast is skipped, but the receiver registered earlier is still
		// unregistered by the delayed message.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			LogUtils.logDebug(PAGETAG, "myStarOpenFire()_开启_OpenFireService;");
			mContext.sendBroadcast(mIntentOpenFireStart);
		}
	}

	/**
	 * Message code sent with a delay from myToActivity; handlerSafe matches it to unregister the
	 * receiver.
	 */
	private final int mIntStopOpenFire = 5050;;
	private BaseHandler handlerSafe = new BaseHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case mIntStopOpenFire:
				// 解除广播
				myUnRegisterReceiver();
				break;
			default:
				break;
			}
		}
	};
}
