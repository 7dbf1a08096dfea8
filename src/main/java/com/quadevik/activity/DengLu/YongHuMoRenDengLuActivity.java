/*
 * Splash screen that decides where to send the user after startup. onCreate first reads the
 * first-run flag and last-used version, then shows the welcome image. It then either takes a fixed
 * test account (in test mode) or looks for saved credentials, first in MyUserSP and then in the
 * USER table row flagged as last login. Depending on what it finds and whether the stored version
 * matches the installed one, it either starts location and then a background login, or posts a
 * 3000 ms delayed message to myHandlerSafe. That handler opens the guide, main tab or manual login
 * screen and finishes this one.
 */
package com.quadevik.activity.DengLu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MySharePreferences.MyUserSP;
import com.quadevik.handler.BaseHandler;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.activity.GuideView.GuideActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MyGetBaiduLocation;

import java.util.Map;

public class YongHuMoRenDengLuActivity extends BaseInitActivity {
	
	/**
	 * Tag passed to every LogUtils.logDebug call in this screen.
	 */
	private String PAGETAG = "YongHuMoRenDengLuActivity";
	
	private Context mContext = this;
	private Activity mActivity = this;
	
	private ImageView welcomeIV = null;
	private String mStrUserPhone = "";
	private String mStrUserPassWord = "";
	/**
	 * isFirstIn and version are filled by init() and read by the same three-part version check in
	 * myBaiduTestUser and getLastLoginUserInfo.
	 */
	private boolean isFirstIn = false;
	private String version = "";
	/**
	 * Records where usable credentials came from: 0 none, 1 MyUserSP, 2 the USER table; the switch
	 * in getLastLoginUserInfo routes on it.
	 */
	private int intLastLoginUser = 0;
	
	private Intent mIntentMainTab = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.welcome);
		// init must run before routing, because every routing branch reads isFirstIn and version.
		init();
		myFindView();
        if(LogUtils.baiduTestMode){
        	myBaiduTestUser();
        }else{
        	getLastLoginUserInfo();
        }
	}

	/**
	 * 读取是否第一次使用及上次使用的版本号
	 */
	private void init() {
		// 读取SharedPreferences中需要的数据
		SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
		// 获取程序信息
		isFirstIn = preferences.getBoolean("isFirstIn", true);		//是否第一次使用
		// With missing keys, isFirstIn is true and version is "", so a fresh install fails the
		// version check and is routed to the guide screen.
		version = preferences.getString("version", "");				//程序上次使用的版本号
	}

	/**
	 * 控件查找
	 */
	private void myFindView() {
		welcomeIV = (ImageView) findViewById(R.id.welcome_iv);
		welcomeIV.setImageResource(R.drawable.ui_welcome);
	}
	
    /**
     * 百度测试用户，进行登录操作
     */
    private void myBaiduTestUser(){
    	Map<String, String> tempMap;
    	tempMap = MyBaiduTestUserNum.getBaiduTestUser();
		mStrUserPhone = tempMap.get("Phone");
		mStrUserPassWord = tempMap.get("PassWord");
		// Example: isFirstIn false and stored version equal to DeviceInfo.versionName means log in
		// at once; after an upgrade the versions differ, so GUIDE fires after 3000 ms.
		if (!isFirstIn && DeviceInfo.versionName.equals(version) && !version.isEmpty()) {	// 不是第一次登陆，版本不是初次安装  --》直接进行登录
            startLoginAT();
		}else{																							// 是第一次登陆或版本初次安装  --》 跳转引导界面
            myHandlerSafe.sendEmptyMessageDelayed(GUIDE, 3000);	
		}
	}

	/**
	 * 得到上次用户的信息
	 * 如果有这些信息，就直接登录
	 */
	private void getLastLoginUserInfo() {
		MyUserSP myUserSP = new MyUserSP(mContext);
		String mStrUserId = myUserSP.getMyUserInfo().getUserId();
		mStrUserPhone = myUserSP.getMyUserInfo().getUserAccount();
		mStrUserPassWord = myUserSP.getMyUserInfo().getUserPass();
		// If any one of these checks hits, intLastLoginUser stays 0 and the USER table is tried
		// next; the fixed phone string counts the same as a missing account.
		if (MyString.isEmptyServerData(mStrUserId) || "12345678900".equals(mStrUserPhone) || MyString.isEmptyServerData(mStrUserPhone) || MyString.isEmptyServerData(mStrUserPassWord)) {
			intLastLoginUser = 0;			
		}else{
			intLastLoginUser = 1;					// SharedPreferences_中有可用的用户数据
		}
		
		if (intLastLoginUser == 0) {
			DBAdapter dbAdapter = new DBAdapter(this);
			try {
				dbAdapter.open();
				// Only the first row flagged user_lastLogin = 1 is read; its phone and password
				// overwrite the values taken from MyUserSP.
				Cursor cursor = dbAdapter.search("select * from USER where user_lastLogin=?", new String[]{ "1" });
				LogUtils.logDebug(PAGETAG, "数据库读取的：cursor.getCount() = " + cursor.getCount() + ";");
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					cursor.getString(cursor.getColumnIndex("user_id"));
					mStrUserPhone = cursor.getString(cursor.getColumnIndex("user_phone"));
					mStrUserPassWord = cursor.getString(cursor.getColumnIndex("user_password"));
					if ("12345678900".equals(mStrUserPhone)) {
						intLastLoginUser = 0;			// 如果为游客数据，则改为无可用数据	
					}else{
						intLastLoginUser = 2;			// DBAdapter_中有可用的用户数据
					}
				}
				cursor.close();						//关闭游标
            } catch (SQLException e) {
                e.printStackTrace();
            }
			dbAdapter.close();						//关闭数据库连接
		}
		
		LogUtils.logDebug(PAGETAG, "userPhone = " + mStrUserPhone + "、userPassword = ******;");
		
		// An account without a password skips automatic login; it goes to manual login, or through
		// the guide first when the version check fails.
		if (MyString.isEmptyServerData(mStrUserPassWord) && !MyString.isEmptyServerData(mStrUserPhone) && !"12345678900".equals(mStrUserPhone)) {
			// 有账号无密码：跳转手动登录界面(与本APK版本一致)，或引导界面（与本APK版本不一致）
			if (!isFirstIn && DeviceInfo.versionName.equals(version) && !version.isEmpty()) {	// 不是第一次登陆，版本不是初次安装  --》跳转手动登录界面
				LogUtils.logDebug(PAGETAG, "有用户登录数据————调至手动登录界面");
				myHandlerSafe.sendEmptyMessageDelayed(DENGLU,3000);
			}else{
	            myHandlerSafe.sendEmptyMessageDelayed(GUIDE_TO_LOGIN,3000);
			}
		}else{
			switch (intLastLoginUser) {
			case 0:			// 没有可用的用户数据，跳转至游客模式
				LogUtils.logDebug(PAGETAG, "没有可用的用户数据————跳游客模式登录");
				// Case 0 writes the visitor account to prefs and the table before the delayed
				// jump, so the next screen finds a last-login user.
				myYouKeDataToDB();
				if (!isFirstIn && DeviceInfo.versionName.equals(version) && !version.isEmpty()) {	// 不是第一次登陆，版本不是初次安装  --》进入主界面
		            myHandlerSafe.sendEmptyMessageDelayed(MAINTAB,3000);
				}else{
		            myHandlerSafe.sendEmptyMessageDelayed(GUIDE,3000);
				}
				break;
			case 1:			// SharedPreferences_中有可用的用户数据
			case 2:			// DBAdapter_中有可用的用户数据
				if (intLastLoginUser == 1) {
					LogUtils.logDebug(PAGETAG, "SharedPreferences_中有可用的用户数据");
				}else{
					LogUtils.logDebug(PAGETAG, "DBAdapter_中有可用的用户数据");
				}
				// 进行登录操作
				startLoginAT();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 启动登录AT
	 */
	private void startLoginAT() {
		//百度地图定位
		new MyGetBaiduLocation(mContext){
			@Override
			protected void hasLocation(BDLocation location) {
				// A null location only shows a toast; no navigation message is posted, so this
				// screen stays open.
				if (location == null) {
					ToastUtils.showToast("请先开启GPS");
				}else {
					myGetLoginUserIdToDB();
				}
			}
		}.startBaiduLocation();
	}
	
	
	/**
	 * 异步登录
	 */
	private void myGetLoginUserIdToDB() {
		LogUtils.logDebug(PAGETAG, "myGetLoginUserIdToDB()");
		// Here only two callbacks navigate: the local-data fallback opens MainTabActivity and
		// login failure opens UserLoginActivity. The data-saved callbacks are left empty.
		new GetMyLastUserAllData(mContext, mActivity) {
			@Override
			protected void myYongHuShuJuIsNull() {
				LogUtils.logDebug(YongHuMoRenDengLuActivity.this.PAGETAG, "用户登录数据不能为空 ");
			}
			
			@Override
			protected void myShiYongBenDiShuJu() {
				LogUtils.logDebug(YongHuMoRenDengLuActivity.this.PAGETAG, "网络不可用_进入主页面加载本地原数据 ");
	            mIntentMainTab = new Intent(YongHuMoRenDengLuActivity.this, MainTabActivity.class);
	            startActivity(mIntentMainTab);
	            finish();
			}
			
			@Override
			protected void myGetUserDataToDbOK() {
			}
			
			@Override
			protected void myGetUserDataToDbException() {
			}
			
			@Override
			protected void myGetCarDataToDbOK() {
			}
			
			@Override
			protected void myGetCarDataToDbException() {
			}
			
			@Override
			protected void myDengLuShiBai() {
				LogUtils.logDebug(YongHuMoRenDengLuActivity.this.PAGETAG, "用户登录失败————调至手动登录界面");
	            mIntentMainTab = new Intent(YongHuMoRenDengLuActivity.this.mContext, UserLoginActivity.class);
	            startActivity(mIntentMainTab);
	            finish();
			}
		}.start(mStrUserPhone, mStrUserPassWord);
	}
	
	/**
	 * 用户登录——数据库入库——游客
	 */
	private void myYouKeDataToDB() {
		// Both flags are set before any storage writes, marking the session as visitor mode.
		YouKeInfoUtils.mIsYouKe = true;// 游客数据
		YouKeInfoUtils.mIsStarOpenFire = false;
		MyUserSP myUserSP = new MyUserSP(mContext);
		SharedPreferences.Editor editor = myUserSP.getSPEditor();
		editor.putString("UuId", YouKeInfoUtils.mStrUuId);
		// The same uuid is stored under both "UuId" and "uuId".
		editor.putString("uuId", YouKeInfoUtils.mStrUuId);
		editor.putString("userId", YouKeInfoUtils.mStrUserId);
		editor.putString("userPass", "");
		// commit() writes synchronously, so the prefs are stored before the database step begins.
		editor.commit();
		LogUtils.logDebug(PAGETAG, "【游客SharedPreferences】: mUuId:" + YouKeInfoUtils.mStrUuId + "、userId = " + YouKeInfoUtils.mStrUserId + ";");
		
		//数据入库
		try {
			//本地数据入库
			DBAdapter dbAdapter = new DBAdapter(mContext);
			dbAdapter.open();
			//存入本地db数据库
			ContentValues args = new ContentValues();
			args.put("user_lastLogin", 1);							// 上次登录的用户
			args.put("user_uuid", YouKeInfoUtils.mStrUuId);			// 用户uuid
			args.put("user_id", YouKeInfoUtils.mStrUserId);			// 用户id
			args.put("user_phone", YouKeInfoUtils.mStrUserPhone);	// 用户手机号
			args.put("user_password", YouKeInfoUtils.mStrUserPassword);	// 用户密码
			args.put("user_deviceIdStatus", YouKeInfoUtils.mStrDeviceIdStatus);	//用户deviceIDStatus
			// Writes the visitor row into USER with user_lastLogin = 1, the flag
			// getLastLoginUserInfo queries on a later start.
			dbAdapter.updateLastLogin("USER", args);
			
			//删除旧的公共数据
			dbAdapter.delete("COMMONINFO", null, null);
			ContentValues args1 = new ContentValues();
			args1.put("version", YouKeInfoUtils.mStrServiceSoftVersion);			// 版本号
			args1.put("pic_server_url", "http://img-server.example");		// 图片服务器路径 
			args1.put("pic_server_new_url", "http://img-server.example");	// 图片服务器路径
			args1.put("icon_suffix", YouKeInfoUtils.mStrPicIconSuffix);		// 图片后缀
			args1.put("version_discription", YouKeInfoUtils.mStrVersionDiscription);	//更新内容
			dbAdapter.insert("COMMONINFO", args1);
			dbAdapter.close();
			LogUtils.logDebug(PAGETAG, "游客数据已导入本地数据库:" + args);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (welcomeIV != null) {
			welcomeIV.setBackgroundDrawable(null);
			welcomeIV.setImageResource(0);
			welcomeIV = null;
		}
		// Drops pending delayed jumps, so a 3000 ms message posted earlier cannot open another
		// screen after this one is destroyed.
		myHandlerSafe.removeCallbacksAndMessages(null);
		mContext = null;
		mStrUserPhone = null;
		mStrUserPassWord = null;
	}
	
	/*************** 　MyHandler 　***************/
	/** 登陆的handler */
	private static final int GUIDE = 1001;
	/**
	 * These codes only need to be distinct within myHandlerSafe.
	 */
	private static final int MAINTAB = 1002;
	private static final int DENGLU = 1003;
	private static final int GUIDE_TO_LOGIN = 1004;
	
	/** handler处理 */
	private BaseHandler myHandlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case starts its target screen and then calls finish(), so Back does not return
			// to the splash.
			switch (msg.what) {
			// 跳转到引导界面
			case GUIDE:
					Intent intent = new Intent(YongHuMoRenDengLuActivity.this, GuideActivity.class);
					startActivity(intent);
					finish();
				break;
			// 跳转到主界面
			case MAINTAB:
					mIntentMainTab = new Intent(YongHuMoRenDengLuActivity.this.mContext, MainTabActivity.class);
					startActivity(mIntentMainTab);
					finish();
				break;
			case DENGLU:// 跳转到手动登录界面
					mIntentMainTab = new Intent(YongHuMoRenDengLuActivity.this.mContext, UserLoginActivity.class);
					startActivity(mIntentMainTab);
					finish();
				break;
			case GUIDE_TO_LOGIN:// 跳转到引导界面，之后进入登录界面
				Intent intent1 = new Intent(YongHuMoRenDengLuActivity.this.mContext, GuideActivity.class);
				// Same target as GUIDE, but this is the only case that adds an extra, setting
				// isGuideToLogin to true.
				intent1.putExtra("isGuideToLogin", true);
				startActivity(intent1);
				finish();
				break;
			}
			// The superclass handler runs after the switch for every message, including unmatched
			// codes.
			super.handleMessage(msg);
		}
	};
	
}
