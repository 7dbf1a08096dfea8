/*
 * Shows the main screen as three pages in a ViewFlipper: service, friends and me, added in that
 * order so they sit at indices 0, 1 and 2. The bottom buttons or swipes switch between them.
 * Swipes reach mHandlerSafe as message codes, both from the shared MaintMyOnTouchListener and from
 * onFling on the activity's own GestureDetector. The handler flips the page, then mySetBelowButton
 * syncs mIntCurrent and the button images. onCreate loads the last user and car, builds the pages
 * and posts the promotion popup; onResume registers receivers and refreshes pages and red-dot
 * flags, and onPause unregisters them. onActivityResult chains a photo pick or shot, crop, upload
 * and head-icon save.
 */
package com.quadevik.activity.ZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quadevik.AlarmManager.AlarmScheduler;
import com.quadevik.net.AppUpdateChecker;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.BroadcastReceiver.QuadevikBroadcastReceiver;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCitySP;
import com.quadevik.DBUtil.MySharePreferences.MyUserSP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.service.AppStatusService;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.GeRenZhuYe.XiuGaiTouXiangAT;
import com.quadevik.activity.TuiGuangYe.MyTuiGuangYePopupWimdows;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.getui.GeTuiUtil;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.msgInfo.SetUpYunPicToMyHeadIconAT;
import com.quadevik.openFire.MyConnectionListener;
import com.quadevik.openFire.MyMsgType;
import com.quadevik.update.UmengUpdate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MainTabMyActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	private String PAGETAG = "MainTabMyActivity";
	private Context mContext = this;
	private Activity mActivity = this;
	private MaintMyOnTouchListener mMaintMyOnTouchListener = null;
	private View mParentView = null;// 弹窗依附的View视图。
	private WebView mWebView = null;
	/**
	 * Promotion popup: shown on the mIntonCreate and mIntToBelow messages and dismissed in onPause
	 * and onDestroy.
	 */
	private MyTuiGuangYePopupWimdows mTestPopupWimdows = null;
	private MsgAllBroadcastListener mBRLMsgAll = null; //  广播接收器
	
	/**
	 * Copied from the user record in myInitUserAndCarInfo and compared with "12345" before the
	 * start broadcast is sent in myRegisterReceiver.
	 */
	private String mStrTempUserId = "";// 用户Id
	private String mStrUserHeadPicUri = "";// 用户头像网络地址。
	
	private QuadevikBroadcastReceiver mQuadevikBroadcastReceiver = null;
	private Intent mIntentOpenFireStart = null;
	private ViewFlipper mViewFlipper = null;
	
	private RelativeLayout mRlFuWu = null;// 服务
	private RelativeLayout mRlJiaoYou = null;// 交友
	private LinearLayout mLlWo = null;// 我
	
	private Button mBtnFuWu = null;// 服务按钮。
	private TextView mTvFuWuShow = null;// 服务按钮显示提示。
	private Button mBtnJiaoYou = null;// 交友按钮。
	private TextView mTvJiaoYouShow = null;// 交友按钮显示提示。
	private Button mBtnWo = null;
	
	private MyFuWuGuDingView myMyFuWuGuDingView = null;
	private MyJiaoYouView myJiaoYouView = null;
	private MyWoChaiKaiView myMyWoChaiKaiView = null;

	/**
	 * Index of the displayed page (0 service, 1 friends, 2 me). mySetBelowButton and
	 * setYeMianDongHua keep it in step, and the swipe cases read it to stop at either end.
	 */
	private int mIntCurrent = 0;// 当前页面初值。
	private MyCarDbInfo mMyCarDbInfo = null;
	private MyUserDbInfo mMyUserDbInfo = null;
	private GestureDetector mGestureDetector = null;
	
	/**
	 * This is an instance field, so the service start and alarm scheduling in onResume happen at
	 * most once per activity instance.
	 */
	private boolean mIsStartAlarmManager = false;// 是否已启动预约检测服务。
	
	// 定义消息常量。
	private final int mIntToTop = 300;
	private final int mIntToBelow = 301;
	private final int mIntToLeft = 302;
	private final int mIntToRight = 304;
	private final int mIntonCreate = 305;
	private final int mIntYiDiDengLu = 306;

	// 使用HandlerSafe处理页面消息。
	private BaseHandler mHandlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// An upward swipe produces this code, but no action is taken for it.
			case mIntToTop:
				break;
			case mIntToBelow:
				// myFindView normally sets mParentView. This lookup covers the null case, because
				// the popup needs a view to attach to.
				if (mParentView == null) {
					mParentView = findViewById(R.id.activity_main_tab_my_parentView);
				}
					mTestPopupWimdows.showPopupWimdow(mParentView, MainTabMyActivity.this, false);
				break;
			case mIntToLeft:
				LogUtils.logDebug(PAGETAG, "...向←滑动..." + "mIntCurrent = " + mIntCurrent + ";");
				// Index 2 is the last page. Without this check, showNext would wrap from the me
				// page back to the service page.
				if (mIntCurrent != 2) {
					mViewFlipper.setInAnimation(getApplicationContext(),
							R.anim.push_left_in);
					mViewFlipper.setOutAnimation(getApplicationContext(),
							R.anim.push_left_out);
					mViewFlipper.showNext();
					// showNext changes the displayed child but not mIntCurrent, so the index and
					// button images are re-derived from the flipper.
					mySetBelowButton();
				}
				break;
			case mIntToRight:
				LogUtils.logDebug(PAGETAG, "...向→滑动..." + "mIntCurrent = " + mIntCurrent + ";");
				// Index 0 is the first page; this check stops showPrevious from wrapping round to
				// the me page.
				if (mIntCurrent != 0) {
					mViewFlipper.setInAnimation(getApplicationContext(),
							R.anim.push_right_in);
					mViewFlipper.setOutAnimation(getApplicationContext(),
							R.anim.push_right_out);
					mViewFlipper.showPrevious();
					mySetBelowButton();
				}
				break;
			case mIntonCreate:
				if (mParentView == null) {
					mParentView = findViewById(R.id.activity_main_tab_my_parentView);
				}

				// Passes true here, while the swipe-down case passes false.
				mTestPopupWimdows.showPopupWimdow(mParentView, MainTabMyActivity.this, true);
				break;
			case mIntYiDiDengLu:
				QuadevikApplication.exitApplication(mContext, true, true);
				break;
			case MyHandlerSafeInfo.mIntYouKeDengLuActivity:// 游客登录。
				// Both static fields are filled before the login activity starts, so
				// YouKeInfoUtils holds this screen's context and activity during guest login.
				YouKeInfoUtils.mContext = mContext;
				YouKeInfoUtils.mActivityLast = mActivity;
				Intent intentYouKeDengLuActivity = new Intent(mContext, YouKeDengLuActivity.class);
				mActivity.startActivity(intentYouKeDengLuActivity);
				LogUtils.logDebug("PAGETAG","startActivity(intentYouKeDengLuActivity);");
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_main_tab_my);
		
		myGetBanBenGenXinAT();// 检测版本更新。

		myGetKaiTongCity();
		
		myFindView();// 获取控件。
		
		myInitOnTouchListener();// 手势初始化。
		
		// 初始化用户、车辆信息。
		myInitUserAndCarInfo();
		
		myViewFlipperAddView();// 加载页面。
		
		mySetOnTouchListener();// ViewFlipper设置监听器。
		
		myOnClick();
		
		myInitData();
		
		// 延迟300毫秒发送给Handler消息。（弹出推广）
		mHandlerSafe.sendEmptyMessageDelayed(mIntonCreate, 300);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		myRegisterReceiver();// 注册广播接收器。

		// 邻友页，有更改(个人信息。)
		if (MyInfoChangeTag.mIsChangeMyInfo) {
			// Each flag is cleared before its refresh, so one change is applied only once.
			MyInfoChangeTag.mIsChangeMyInfo = false;
			mMyUserDbInfo.myGetUserInfoLast();
			myJiaoYouView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
			myMyWoChaiKaiView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		}
		
		// 邻友页，有更改(头像部分。)
		if (MyInfoChangeTag.mIsChangeTouXiang) {
			MyInfoChangeTag.mIsChangeTouXiang = false;
			mMyUserDbInfo.myGetUserInfoLast();
			myJiaoYouView.setTouXiangXinXi(mMyUserDbInfo.mStrUserIconHead);
			myMyWoChaiKaiView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		}
		
		// 更换我的爱车信息。
		if (MyInfoChangeTag.mIsChangeMyCarInfo) {
			MyInfoChangeTag.mIsChangeMyCarInfo = false;
			mMyUserDbInfo.myGetUserInfoLast();
			mMyCarDbInfo.myGetCarInfo(mMyUserDbInfo.mStrUserId);
			myMyWoChaiKaiView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		}

		// Replaces mMyUserDbInfo and mMyCarDbInfo with freshly read records. The refresh of all
		// three pages below therefore runs even when no flag was set.
		myInitUserAndCarInfo();
		
		myMyFuWuGuDingView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		myJiaoYouView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		myMyWoChaiKaiView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);
		
		// A non-zero unread count sets the service red-dot flag and zero clears it. The flag
		// therefore follows the count on each resume, whatever the receiver set before.
		if (MyGetWeiDuMsgCount.getFuWuMsgCount(mContext,mMyUserDbInfo.mStrUserId)!=0) {
			MyHandlerSafeInfo.mIsShowMsgFuwushang = true;
		}else{
			MyHandlerSafeInfo.mIsShowMsgFuwushang = false;
		}
		
		if (MyGetWeiDuMsgCount.getCheYouMsgCount(mContext,mMyUserDbInfo.mStrUserId)!=0) {
			LogUtils.logDebug(PAGETAG, "mMyUserDbInfo.mStrUserId = "+mMyUserDbInfo.mStrUserId+";");
			LogUtils.logDebug(PAGETAG, "CheYouMsgCount  = "+MyGetWeiDuMsgCount.getCheYouMsgCount(mContext,mMyUserDbInfo.mStrUserId)+";");
			
			MyHandlerSafeInfo.mIsShowMsgXiaoXi = true;
		}else{
			MyHandlerSafeInfo.mIsShowMsgXiaoXi = false;
		}
		
		// Only for a user id other than the literal "12345" and when YouKeInfoUtils.mIsYouKe is
		// false.
		if (!"12345".equals(mMyUserDbInfo.mStrUserId)) {
			if (!YouKeInfoUtils.mIsYouKe) {
				if (!mIsStartAlarmManager) {
					Intent intent = new Intent(mContext,AppStatusService.class);//创建Intent对象
					mContext.startService(intent);
					//启动预约服务。
					mIsStartAlarmManager = true;
					// The last argument is 1000 × 60 × 60 × 24 = 86,400,000 ms, which is 24 hours.
					AlarmScheduler.start(mActivity, mContext, 1000L*60*60*24);
				}
			}
		}
		
		myIsShowHongDian();// 是否现实红点。
	}

	@Override
	protected void onPause() {
		// Dismisses the popup and unregisters both receivers, matching the registration in
		// onResume so neither stays registered while the screen is paused.
		super.onPause();
		mTestPopupWimdows.setDismiss();
		myUnRegisterReceiver();// 取消注册广播接收器。
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mTestPopupWimdows.setDismiss();
	}
	
	/**
	 * ===============================================   
	 * 初始化数据
	 * ===============================================
	 */
	private void myInitData() {
		// Created near the end of onCreate, so getmGestureDetector returns null if called before
		// this point.
		mGestureDetector = new GestureDetector(this);
		// Both fields already hold this from their initialisers, so these assignments leave them
		// unchanged.
		mContext = this;
		mActivity = this;
		// GeTuiUtil is initialised with the application context rather than the activity.
		GeTuiUtil.init(mContext.getApplicationContext());
	}

	/**
	 * ===============================================   
	 * 检测版本更新。
	 * ===============================================
	 */
	private void myGetBanBenGenXinAT() {
		// The only option passed to the checker is "isShowDialog" set to false.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isShowDialog", false);
		new AppUpdateChecker(mContext,map){
			@Override
			public void onUpdateChosen(int type,String url) {
				// For type 1, a progress dialog that cannot be cancelled is shown and is not
				// stored in any field.
				if (type == 1) {
					ProgressDialog.show(mContext, "温馨提示！", "车乐通App下载中,\n如有其他操作请用【Home】键...").setCancelable(false);
				}
			}
			@Override
			public void onError(int code) {
				// On any error, UmengUpdate is constructed. For every code except 1, the request
				// in myGetWeiBoMainIsNewAT also runs.
				new UmengUpdate(mContext,mActivity,false);
				if (code != 1) {
					myGetWeiBoMainIsNewAT();
				}
			}
		};
	}
	
	private void myGetKaiTongCity(){
		MyKaiTongCitySP myKaiTongCitySP = new MyKaiTongCitySP(mContext);
		// Passes null to getMyQianBaoInfoFromServer; nothing in this class reads a result from it.
		myKaiTongCitySP.getMyQianBaoInfoFromServer(null);
	}
	
	// 按城市和当前时间查询微博主页是否有新数据。
	private void myGetWeiBoMainIsNewAT() {
		// The request carries the city from MyBaiduLocationInfo and the current time formatted as
		// "yyyy-MM-dd HH:mm:ss".
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("city", MyBaiduLocationInfo.mStrCity);
		String strNowTime = MyTimeUtil.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		mapData.put("lastTime", strNowTime);
		
		// All three callbacks are empty, so this screen ignores the outcome of the request.
		new GetWeiBoMainIsNewAT(mContext,mapData){
			@Override
			protected void resultCode(int code) {
			}

			@Override
			protected void myDataToDbOK(String... strings) {
			}

			@Override
			protected void myDataToDbException() {
				
			}
		};
	}
	
	/**
	 * ====================================================
	 * 									初始化控件
	 * ====================================================
	 */
	private void myFindView() {
		mParentView = findViewById(R.id.activity_main_tab_my_parentView);
		mWebView = (WebView) findViewById(R.id.activity_main_tab_webview_web);
		// The WebView is hidden as soon as it is found, and nothing else in this class shows it.
		mWebView.setVisibility(View.GONE);
		
		mViewFlipper = (ViewFlipper) findViewById(R.id.activity_main_tab_my_details);
		
		mBtnFuWu = (Button) findViewById(R.id.activity_main_tab_my_Button_fu_wu);
		mTvFuWuShow = (TextView) findViewById(R.id.activity_main_tab_my_Button_fu_wu_show);
		
		mBtnJiaoYou = (Button) findViewById(R.id.activity_main_tab_my_Button_jiao_you);
		mTvJiaoYouShow = (TextView) findViewById(R.id.activity_main_tab_my_Button_jiao_you_show);
		
		mBtnWo = (Button) findViewById(R.id.activity_main_tab_my_Button_wo);
	}

	/**
	 * ====================================================
	 * 									初始化手势下滑栏
	 * ====================================================
	 */
	private void myInitOnTouchListener() {
		
		// The popup is created here, before any message that shows it can be posted, and it gets
		// the handler field rather than mHandlerSafe.
		mTestPopupWimdows = new MyTuiGuangYePopupWimdows(mContext,handler);
		// One listener object is set on the flipper and passed to each page's constructor; each
		// direction only posts its message code to mHandlerSafe.
		mMaintMyOnTouchListener = new MaintMyOnTouchListener(
				new MaintMyOnTouchListener.MaintMyOnTouchListenerCallBack() {
					@Override
					public void fromTopToBelow() {
						LogUtils.logDebug(PAGETAG, "MaintMyOnTouchListener_从上到下");
						mHandlerSafe.sendEmptyMessage(mIntToBelow);
					}

					@Override
					public void fromRightToLeft() {
						LogUtils.logDebug(PAGETAG, "MaintMyOnTouchListener_从右到左");
						mHandlerSafe.sendEmptyMessage(mIntToLeft);
					}

					@Override
					public void fromLeftToRight() {
						LogUtils.logDebug(PAGETAG, "MaintMyOnTouchListener_从左到右");
						mHandlerSafe.sendEmptyMessage(mIntToRight);
					}

					@Override
					public void fromBelowToTop() {
						mHandlerSafe.sendEmptyMessage(mIntToTop);
						LogUtils.logDebug(PAGETAG, "MaintMyOnTouchListener_从下到上");
					}
				});
	}

	/**
	 * Called from onCreate and again on every onResume. Each call builds new MyUserDbInfo and
	 * MyCarDbInfo objects and publishes their ids to static fields of QuadevikApplication and to
	 * SharedPreferences.
	 */
	private void myInitUserAndCarInfo() {
		mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();

		mStrTempUserId = mMyUserDbInfo.mStrUserId;
		LogUtils.logDebug(PAGETAG, "myInitUserAndCarInfo()_mStrTempUserId = "
				+ mStrTempUserId + ";");
		QuadevikApplication.loginUserId = mMyUserDbInfo.mStrUserId;
		QuadevikApplication.loginUuid = mMyUserDbInfo.mStrUserUuId;
		
		
		mMyCarDbInfo = new MyCarDbInfo(mContext);
		// The car is looked up by the user id just loaded, so the user must be read first.
		mMyCarDbInfo.myGetCarInfo(mMyUserDbInfo.mStrUserId);
		QuadevikApplication.currentCarId = mMyCarDbInfo.mStrCarId;
		QuadevikApplication.mStrFourSId = mMyCarDbInfo.mStrCarCompanyId;
		
		myBaoCunUserIdToSharedPreferences();
	}

	private void myBaoCunUserIdToSharedPreferences() {
		MyUserSP myUserSP = new MyUserSP(mContext);
		SharedPreferences.Editor editor = myUserSP.getSPEditor();
		editor.putString("userId", mMyUserDbInfo.mStrUserId);
		editor.putString("uuId", mMyUserDbInfo.mStrUserUuId);
		// commit writes synchronously, so both ids are stored before the caller continues.
		editor.commit();

	}

	/**
	 * Pages are added as service, friends, me, which fixes their child indices at 0, 1 and 2. The
	 * button handlers, setButtonBackgroundResource and the swipe end checks all depend on this
	 * order.
	 */
	private void myViewFlipperAddView() {
		myMyFuWuGuDingView = new MyFuWuGuDingView(mContext,mActivity,mMaintMyOnTouchListener);
		myMyFuWuGuDingView.setUserInfo(mMyUserDbInfo);
		myMyFuWuGuDingView.setCarInfo(mMyCarDbInfo);
		myMyFuWuGuDingView.setFuWuXiaoXiHongDian(mTvFuWuShow);
		myMyFuWuGuDingView.setHandlerSafe(mHandlerSafe,handler);
		myMyFuWuGuDingView.start();
		mRlFuWu = myMyFuWuGuDingView.getLinearLayout();
		mViewFlipper.addView(mRlFuWu);
		
		myJiaoYouView = new MyJiaoYouView(mContext,mActivity,mMaintMyOnTouchListener);
		myJiaoYouView.setUserInfo(mMyUserDbInfo);
		myJiaoYouView.setCarInfo(mMyCarDbInfo);
		// Only the first two pages get a red-dot TextView; the me page gets none.
		myJiaoYouView.setJiaoYouXiaoXiHongDian(mTvJiaoYouShow);
		myJiaoYouView.setHandlerSafe(mHandlerSafe,handler);
		myJiaoYouView.start();
		mRlJiaoYou = myJiaoYouView.getLinearLayout();
		mViewFlipper.addView(mRlJiaoYou);
		
		myMyWoChaiKaiView = new MyWoChaiKaiView(mContext,mActivity,mMaintMyOnTouchListener);
		myMyWoChaiKaiView.setUserInfo(mMyUserDbInfo);
		myMyWoChaiKaiView.setCarInfo(mMyCarDbInfo);
		myMyWoChaiKaiView.setHandlerSafe(mHandlerSafe,handler);
		myMyWoChaiKaiView.start();
		mLlWo = myMyWoChaiKaiView.getLinearLayout();
		mViewFlipper.addView(mLlWo);
	}
	
	// ViewFlipper设置监听器
	private void mySetOnTouchListener() {
		// Touches on the flipper are passed to the shared touch listener.
		mViewFlipper.setOnTouchListener(mMaintMyOnTouchListener);
	}
	
	private void myRegisterReceiver() {
		// A new receiver is created on every call. myUnRegisterReceiver unregisters it and sets it
		// to null, so calls to the two methods must alternate.
		mQuadevikBroadcastReceiver = new QuadevikBroadcastReceiver();
		mIntentOpenFireStart = new Intent("com.quadevik.ACTION_APP_START");// 开启OpenFire登录广播。
			IntentFilter intentFilterAppStart = new IntentFilter("com.quadevik.ACTION_APP_START");
					registerReceiver(mQuadevikBroadcastReceiver,
							intentFilterAppStart);

					// The start broadcast is sent only when the network is up,
					// YouKeInfoUtils.mIsStarOpenFire is set, the connection listener reports no
					// connection and the user id is not "12345". The receiver registered just
					// above listens for this same action.
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
					if (YouKeInfoUtils.mIsStarOpenFire
							&& !MyConnectionListener.getInstance().isConnected() && !"12345".equals(mStrTempUserId) ) {
							// 发送广播通知开启IM聊天功能。 
							mContext.sendBroadcast(mIntentOpenFireStart);
							
					}
					}
		// 消息提醒广播。
		if (mBRLMsgAll == null) {
			// Created only while the field is null, so repeated calls without unregistering do not
			// register a second receiver.
			mBRLMsgAll = new MsgAllBroadcastListener();
			IntentFilter intentFilter = new IntentFilter("com.quadevik.ACTION_MESSAGE_RECIVE");
			registerReceiver(mBRLMsgAll, intentFilter);
		}
	}

	private void myUnRegisterReceiver() {
		// Each receiver is unregistered only if it is set, then set to null so the next onResume
		// registers a fresh one.
		if (mQuadevikBroadcastReceiver != null) {
			unregisterReceiver(mQuadevikBroadcastReceiver);
			mQuadevikBroadcastReceiver = null;
		}
		if (mBRLMsgAll !=null) {
			unregisterReceiver(mBRLMsgAll);
			mBRLMsgAll = null;
		}
	}
	
	private void myOnClick() {
		
		// == 服务按钮点击事件 ==
		mBtnFuWu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With exactly three children, getChildCount() - 3 is index 0, the service page.
				// Tapping the button of the page already shown does nothing.
				if (mViewFlipper.getCurrentView() == mViewFlipper
						.getChildAt(mViewFlipper.getChildCount() - 3)) {
					LogUtils.logDebug(PAGETAG, "【服务按钮】_不变化");
				} else {
					LogUtils.logDebug(PAGETAG, "【服务按钮】");
					// The button images change first. setYeMianDongHua then chooses the animation
					// by comparing the target with mIntCurrent.
					setButtonBackgroundResource(mViewFlipper.getChildCount() - 3);
					setYeMianDongHua(mViewFlipper.getChildCount() - 3);
				}
			}
		});

		// == 交友按钮点击事件 ==
		mBtnJiaoYou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mViewFlipper.getCurrentView() == mViewFlipper
						.getChildAt(mViewFlipper.getChildCount() - 2)) {
					LogUtils.logDebug(PAGETAG, "【交友按钮】_不变化");
				} else {
					LogUtils.logDebug(PAGETAG, "【交友按钮】");
					setButtonBackgroundResource(mViewFlipper.getChildCount() - 2);
					setYeMianDongHua(mViewFlipper.getChildCount() - 2);
				}
			}
		});
		
		mBtnWo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mViewFlipper.getCurrentView() == mViewFlipper
						.getChildAt(mViewFlipper.getChildCount() - 1)) {
					LogUtils.logDebug(PAGETAG, "【我按钮】_不变化");
				} else {
					LogUtils.logDebug(PAGETAG, "【我按钮】");
					setButtonBackgroundResource(mViewFlipper.getChildCount() - 1);
					setYeMianDongHua(mViewFlipper.getChildCount() - 1);
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		LogUtils.logDebug(PAGETAG, "onActivityResult():选择功能块：requestCode = " + requestCode
				+ ";");
		LogUtils.logDebug(PAGETAG, "onActivityResult():处理结果 ：resultCode = " + resultCode
				+ ";");
		LogUtils.logDebug(PAGETAG, "onActivityResult():data = " + data + ";");
		
		
		if (requestCode == PaiZhaoHuoXuanTu.mInt_Xuan_Tu && resultCode == Activity.RESULT_OK) {
			LogUtils.logDebug(PAGETAG,"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");

			if (data != null) {
				LogUtils.logDebug(PAGETAG,
						"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				
				 Uri uri = data.getData();
				 String path = null;
			     // When MyString.isEmptyServerData reports the authority as not empty, the path is
			     // read from the content resolver's "_data" column; otherwise uri.getPath() is
			     // used as a file path.
			     if (!MyString.isEmptyServerData(uri.getAuthority())) {
			            Cursor cursor = getContentResolver().query(uri,  
			                    new String[] { "_data" },  
			                    null, null, null);  
			            // A null cursor, an empty cursor and a missing "_data" column all end with
			            // a toast and no crop.
			            if (null == cursor) {
			            	ToastUtils.showToast("图片没找到");  
			                return;  
			            }
			            int index = cursor.getColumnIndex("_data");
			            if (!cursor.moveToFirst() || index < 0) {
			            	cursor.close();
			            	ToastUtils.showToast("图片没找到");
			            	return;
			            }
			            path = cursor.getString(index);
			            cursor.close();  
			        } else {  
			            path = uri.getPath();  
			        }
			     
					LogUtils.logInfo(PAGETAG,"path=" + path);
					Intent intent_cut = new Intent(this,
							CropImageActivity.class);
					intent_cut.putExtra("path", path);
					intent_cut.putExtra("savePath", "head_icon");
					startActivityForResult(intent_cut, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
			     
			}
		} else if (requestCode == PaiZhaoHuoXuanTu.mInt_Pai_Zhao
				&& resultCode == Activity.RESULT_OK) {
			LogUtils.logDebug(PAGETAG,
					"onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils.logDebug(PAGETAG,"onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"+ PaiZhaoHuoXuanTu.mStrFileName + ";");
			
			// The photo file is rebuilt from the directory and file name held in PaiZhaoHuoXuanTu;
			// data is not read for this case.
			File f = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT,PaiZhaoHuoXuanTu.mStrFileName);
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", f.getAbsolutePath());
				intent.putExtra("savePath", "head_icon");
				startActivityForResult(intent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
			
		}else if (requestCode == PaiZhaoHuoXuanTu.mInt_Cai_Jian && resultCode == RESULT_OK) {   
	            if (data != null) {
	            	// The cropped file's path comes back in the "path" extra. Upload starts only
	            	// with a non-null login id, a non-null path and an available network;
	            	// otherwise nothing happens.
	            	String cachePath = data.getStringExtra("path");
	            	LogUtils.logDebug(PAGETAG,"截取到的图片路径是 = "+cachePath);
	            	if ( QuadevikApplication.loginUserId != null && cachePath != null) {
	            		if (NetWorkUtil.isNetworkAvailable(mContext)) {
	            				SetUpYunPicToMyHeadIconAT myUpYunPicToMyHeadIconAT = new SetUpYunPicToMyHeadIconAT(
	            						cachePath, new MyBaseCallBack() {
	            							@Override
	            							public void callBack(String result) {
	            								// An empty upload result shows a failure toast. Any
	            								// other result is taken as the picture URL and sent
	            								// on to the server as the new head icon.
	            								if (MyString.isEmptyServerData(result)) {
	            									ToastUtils.showToastResId(R.string.PhotoUploadedException);
	            								} else {
	            									// 更新用户头像。
	            									LogUtils.logDebug(PAGETAG,"UpYunPicToMyHeadIconAT:上传照片返回的路径 :"+ "result = " + result);
	            									String mStrTempPicUrl = result;
	            										myUpDataHeadIconImage(mStrTempPicUrl);
	            								}
	            							}
	            						});
	            				myUpYunPicToMyHeadIconAT.execute();
	            		}
	            	}
	            }
	        }
	}
	
	/**
	 * ====================================================
	 * 										更改用户头像
	 * ====================================================
	 */
	private void myUpDataHeadIconImage(final String strTempPicUrl) {
		// Without a network, nothing is sent and no message is shown.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			new XiuGaiTouXiangAT(mContext, QuadevikApplication.loginUserId,strTempPicUrl, new XiuGaiTouXiangAT.XiuGaiTouXiangCallBack() {
				@Override
				public void touXiangBack(String result) {
					if (MyString.isEmptyServerData(result)) {
						ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
					} else {
						JSONObject resultJsonIdCode;
						try {
							resultJsonIdCode = new JSONObject(result);
							 // A reply without a "code" key does nothing. Code 0 saves the URL
							 // locally, 101 posts MyHandlerSafeInfo.Is101 to handler, and any
							 // other code shows a network-error toast.
							 if (resultJsonIdCode.has("code")) {
									int response = resultJsonIdCode.getInt("code");
									switch (response) {
									case 0:
										ToastUtils.showToast("照片上传成功！");
										DBAdapter dbAdapter = new DBAdapter(mContext);
										dbAdapter.open();
										ContentValues contentValues = new ContentValues();
										mStrUserHeadPicUri = strTempPicUrl;
										contentValues.put("user_head_pic",mStrUserHeadPicUri);
										contentValues.put("user_pic1", mStrUserHeadPicUri);
										// Both head-picture columns get the same URL, and only the
										// row with user_lastLogin=1 is updated.
										dbAdapter.update("USER", contentValues,"user_lastLogin=1");
										contentValues.clear();
										dbAdapter.close();

										// 为了处理实时刷新头像。
										myJiaoYouView.setTouXiangXinXi(mStrUserHeadPicUri);
										
										
										// The user record is re-read from the database, so the me
										// page shows the newly stored picture.
										mMyUserDbInfo = new MyUserDbInfo(mContext);
										mMyUserDbInfo.myGetUserInfoLast();
										myMyWoChaiKaiView.setShuaXin(mMyUserDbInfo, mMyCarDbInfo);

										break;
									case 101:// session过期弹出用户登陆页面
										handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
										break;
									default:
										ToastUtils.showToastResId(R.string.NetWorkException);
										break;
									}
								}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * =====================================================
	 * ======================手势处理=======================
	 * =====================================================
	 */

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes are fed to the GestureDetector, which calls onFling below.
		return mGestureDetector.onTouchEvent(event);
	}

	/** 标签页内的视图把触摸交给这里的手势识别 */
	public GestureDetector getmGestureDetector() {
		return mGestureDetector;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		LogUtils.logDebug(PAGETAG, "e1.getX() = " + e1.getX() + "、" + "---------" + "e1.getY() = "
				+ e1.getY() + ";");
		LogUtils.logDebug(PAGETAG, "e2.getX() = " + e2.getX() + "、" + "---------" + "e2.getY() = "
				+ e2.getY() + ";");
		// A positive mFloatX means a move to the right, and a positive mFloatY a move down.
		float mFloatX = e2.getX() - e1.getX();
		float mFloatY = e2.getY() - e1.getY();
		LogUtils.logDebug(PAGETAG, "mFloatX = " + mFloatX + ";");
		LogUtils.logDebug(PAGETAG, "mFloatY = " + mFloatY + ";");

		// In each quadrant, the vertical direction wins only if it exceeds the horizontal distance
		// by more than 80 pixels. Example: dx = -50, dy = -200 gives 200 - 50 = 150 > 80, so
		// mIntToTop. Example: dx = -200, dy = -100 gives 100 - 200 = -100, so mIntToLeft.
		if (mFloatX < 0) {
			if (mFloatY < 0) {
				LogUtils.logDebug(PAGETAG, "向←↑");
				if ((mFloatY * -1) - (mFloatX * -1) > 80) {
					mHandlerSafe.sendEmptyMessage(mIntToTop);
				} else {
					mHandlerSafe.sendEmptyMessage(mIntToLeft);
				}
			} else {
				LogUtils.logDebug(PAGETAG, "向←↓");
				if (mFloatY - (mFloatX * -1) > 80) {
					mHandlerSafe.sendEmptyMessage(mIntToBelow);
				} else {
					mHandlerSafe.sendEmptyMessage(mIntToLeft);
				}
			}
		} else {
			if (mFloatY < 0) {
				LogUtils.logDebug(PAGETAG, "向→↑");
				if ((mFloatY * -1) - mFloatX > 80) {
					mHandlerSafe.sendEmptyMessage(mIntToTop);
				} else {
					mHandlerSafe.sendEmptyMessage(mIntToRight);
				}
			} else {
				LogUtils.logDebug(PAGETAG, "向→↓");
				// With no movement (dx = 0, dy = 0), 0 - 0 > 80 is false, so the fling counts as a
				// swipe right.
				if (mFloatY - mFloatX > 80) {
					mHandlerSafe.sendEmptyMessage(mIntToBelow);
				} else {
					mHandlerSafe.sendEmptyMessage(mIntToRight);
				}
			}
		}
		// The fling is reported as consumed in every case.
		return true;
	}

	private void mySetBelowButton() {
		// Compares the shown view with each of the three children in turn and copies the matching
		// index into mIntCurrent, then updates the buttons.
		if (mViewFlipper.getCurrentView() == mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 3)) {
			mIntCurrent = mViewFlipper.getChildCount() - 3;
			setButtonBackgroundResource(mIntCurrent);
		}
		if (mViewFlipper.getCurrentView() == mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 2)) {
			mIntCurrent = mViewFlipper.getChildCount() - 2;
			setButtonBackgroundResource(mIntCurrent);
		}
		if (mViewFlipper.getCurrentView() == mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 1)) {
			mIntCurrent = mViewFlipper.getChildCount() - 1;
			setButtonBackgroundResource(mIntCurrent);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		LogUtils.logDebug(PAGETAG, "...onLongPress()...长按事件...");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	private void setYeMianDongHua(int next) {
		LogUtils.logDebug(PAGETAG, "...next = " + next + "、" + "mIntCurrent = " + mIntCurrent
				+ ";");
		// A smaller target index uses the right animations, otherwise the left ones. Example: from
		// the me page (2) to service (0) gives 0 < 2, so push_right_in and push_right_out.
		if (next < mIntCurrent) {
			LogUtils.logDebug(PAGETAG, "...向→ → → → → → 滑动...");
			mViewFlipper.setInAnimation(getApplicationContext(),
					R.anim.push_right_in);
			mViewFlipper.setOutAnimation(getApplicationContext(),
					R.anim.push_right_out);
		} else {
			LogUtils.logDebug(PAGETAG, "...向← ← ← ← ← ← 滑动...");
			mViewFlipper.setInAnimation(getApplicationContext(),
					R.anim.push_left_in);
			mViewFlipper.setOutAnimation(getApplicationContext(),
					R.anim.push_left_out);
		}
		mIntCurrent = next;
		// setDisplayedChild jumps straight to the target, so going from 0 to 2 does not pass
		// through the friends page.
		mViewFlipper.setDisplayedChild(mIntCurrent);
	}

	private void setButtonBackgroundResource(int index) {
		// Index 0, 1 or 2 picks which button shows its pressed image; any other value changes
		// nothing.
		switch (index) {
		case 0:
			LogUtils.logDebug(PAGETAG, "【服务按钮】_变化");
			
			mBtnFuWu.setBackgroundResource(R.drawable.xin_gong_neng_service_press);
			mBtnJiaoYou.setBackgroundResource(R.drawable.xin_gong_neng_jiao_you);
			mBtnWo.setBackgroundResource(R.drawable.xin_gong_neng_me);
			
			break;
		case 1:
			LogUtils.logDebug(PAGETAG, "【交友按钮】_变化");
			
			mBtnFuWu.setBackgroundResource(R.drawable.xin_gong_neng_service);
			mBtnJiaoYou.setBackgroundResource(R.drawable.xin_gong_neng_jiao_you_press);
			mBtnWo.setBackgroundResource(R.drawable.xin_gong_neng_me);
			
			break;
		case 2:
			LogUtils.logDebug(PAGETAG, "【我按钮】_变化");
			
			mBtnFuWu.setBackgroundResource(R.drawable.xin_gong_neng_service);
			mBtnJiaoYou.setBackgroundResource(R.drawable.xin_gong_neng_jiao_you);
			mBtnWo.setBackgroundResource(R.drawable.xin_gong_neng_me_press);
			
			break;	

		}
	}

	@Override
	public void onShowPress(MotionEvent e) {
		LogUtils.logDebug(PAGETAG, "...onShowPress()...");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		LogUtils.logDebug(PAGETAG, "...onSingleTapUp()...");
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logDebug(PAGETAG, "【onKeyDown】;");
		switch (keyCode) {
		  case android.view.KeyEvent.KEYCODE_BACK:  // 返回键
			 	LogUtils.logDebug(PAGETAG, "【KEYCODE_BACK】;");
		        
		        // 返回桌面，程序转入后台运行。
		        Intent backHome= new Intent(Intent.ACTION_MAIN);
		        // FLAG_ACTIVITY_NEW_TASK with CATEGORY_HOME brings up the home screen; this
		        // activity is not finished.
		        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        backHome.addCategory(Intent.CATEGORY_HOME);
		        startActivity(backHome);
		        break;
		  case android.view.KeyEvent.KEYCODE_MENU:  // 菜单键
			  LogUtils.logDebug(PAGETAG, "【KEYCODE_MENU】;");
			  // The exit dialog is offered only while LogUtils.loggingEnabled is true.
			  if (LogUtils.loggingEnabled) {
				  // Takes the first two characters of the model and of the system version.
				  // Example: model "MI 3" gives "MI" and version "4.4.2" gives "4.", which
				  // Float.valueOf reads as 4.0, so the auto-start hint is added.
				  String strShouJiXingHao = DeviceInfo.phoneModel.substring(0, Math.min(2, DeviceInfo.phoneModel.length()));
				  float intXiTongBanBenHao = Float.valueOf(DeviceInfo.systemVersion.substring(0, Math.min(2, DeviceInfo.systemVersion.length())));
				  String strMessage = "确定要退出车乐通么？";
				  if ("MI".equals(strShouJiXingHao) && intXiTongBanBenHao >= 4.0) {
					  strMessage = "确定要退出车乐通么？"+"\nMIUI 4.0 以后版本强制关闭进程会收不到消息，请提示设置："+"\n【设置-应用-车乐通-权限管理-自动启动】选择开启";
				  }
					MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(mContext);
					builder.setTitle("提示");
					builder.setMessage(strMessage);
					builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog,int which){
											dialog.dismiss();
											// Confirming only broadcasts
											// com.quadevik.ACTION_APP_EXIT; this method closes
											// nothing itself.
											Intent intent = new Intent("com.quadevik.ACTION_APP_EXIT");
											mContext.sendBroadcast(intent);
										}
									});
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog,int which){
													dialog.dismiss();
												}
								});
					builder.create().show();
			  }
		      break;
			  default: 
			      break;
			}
		return false;
	}
	
	/**
	 * Only the service and friends pages are asked to update their red dots.
	 */
	private void myIsShowHongDian() {
		myMyFuWuGuDingView.setShowHongDian();
		myJiaoYouView.setShowHongDian();
	}
	
	
	// 广播，接收每一次消息，设置红点标记并刷新红点显示。
	private class MsgAllBroadcastListener extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String strMsgType = intent.getStringExtra("MsgType");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : MsgType = " + intent.getStringExtra("MsgType") + ";");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : FromUserId = " + intent.getStringExtra("FromUserId") + ";");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : FromNickName = " + intent.getStringExtra("FromNickName") + ";");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : FromText = " + intent.getStringExtra("FromText") + ";");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : message = " + intent.getStringExtra("message") + ";");
			LogUtils.logDebug(PAGETAG, "BroadcastReceiver : MessageType = " + intent.getIntExtra("MessageType", -1) + ";");  
			// “我”页面，消息提示红点。
			if (intent.hasExtra("MessageType")) {
				switch (intent.getIntExtra("MessageType", -1)) {
				case 0:
					LogUtils.logDebug(PAGETAG, "BroadcastReceiver："+"_所有的提醒消息广播_服务提醒红点");
					MyHandlerSafeInfo.mIsShowMsgFuwushang = true;
					break;
				case 1:
					if (strMsgType != null && MyMsgType.mStr1000107.equals(strMsgType)) {
						// 只设置标记，不叠加计数。
						LogUtils.logDebug(PAGETAG, "BroadcastReceiver："+"1000107_所有的提醒消息广播_车友提醒红点");
						MyHandlerSafeInfo.mIsShowMsgXiaoXi = true;
					} else {
						LogUtils.logDebug(PAGETAG, "BroadcastReceiver："+"_所有的提醒消息广播_服务提醒红点");
						MyHandlerSafeInfo.mIsShowMsgFuwushang = true;
					}
					break;
				case 2:
					LogUtils.logDebug(PAGETAG, "BroadcastReceiver："+"_所有的提醒消息广播_车友提醒红点");
					MyHandlerSafeInfo.mIsShowMsgXiaoXi = true;
					break;
				}
			}
			
			myIsShowHongDian();
		}
	}

}
