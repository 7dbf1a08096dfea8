/*
 * Runs an accident report screen that shows the user's position on a map, up to four scene photos,
 * and call shortcuts for the bound service provider and emergency numbers. onCreate builds the
 * screen in a fixed order, and only when the network is available. User and car data come from
 * shared preferences, the local database and the launching intent, and they decide which provider
 * and adviser panels are shown. Tapping a photo frame records its slot in mImageTag;
 * onActivityResult then sends the picture through the crop screen, shows it in that slot and
 * starts an upload task whose returned path fills the matching mPicUrl field. A location client
 * delivers fixes through a callback that updates the map overlay and posts messages to a handler,
 * which writes the address text.
 */
package com.quadevik.activity.ShiGuBaoAn;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyUserSP;
import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageUtil;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.BaoXianZiXun.BaoXianZiXunActivity;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBDLocationListener;
import com.quadevik.location.MyBDLocationOverlay;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MyDBLocationCallBack;
import com.quadevik.location.MyLocationPointMapView;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ShiGuFaSongActivity extends BaseMapActivity{

	private String PAGETAG = "ShiGuFaSongActivity";
	private Context mContext = this;
	private String mUserId = null;
	private String mUuId = null;
	private ShiGuFaSongActivity mActivity = this;
	private String mUserName = null;
	private String mCarUser = null;
	private String mCarId = null;
	private String mPinPai = null;
	private String mKuanShi = null;
	private String mChePai = null;
	/**
	 * Provider id as text from the intent; panduanbangding sets it to "0" when it is empty or not
	 * positive, and it is passed with every call and to later screens.
	 */
	private String mFourSId = null;
	private String mFourSName = null;
	private String mFourSPhone = null;
	/**
	 * Sign from the intent: "1" enables the adviser lookup and the member provider view, and
	 * panduanbangding rewrites any other value to "0" once a provider is bound.
	 */
	private String mSign = null;
	
	/**
	 * Creation time in milliseconds, fixed for this activity instance and embedded in every upload
	 * key, so all photos of one report share it.
	 */
	private String benchishijian = System.currentTimeMillis() +"";
	
	/**
	 * Slot 1 to 4 of the most recently tapped photo frame; -1 until a frame is tapped.
	 */
	private int mImageTag = -1;
	/**
	 * Remote paths of uploaded photos, one per slot; each stays null until its upload succeeds,
	 * and the exit prompt depends on whether any of them is set.
	 */
	private String mPicUrl1 = null;
	private String mPicUrl2 = null;
	private String mPicUrl3 = null;
	private String mPicUrl4 = null;
	
	/************************控件定义*************************/
	// ---地理位置
	private LocationData locData = null;
	private LocationClientOption mLocationClientOption = null;
	public MyBDLocationListener mMyLocationListenner = null;
	private MyBDLocationOverlay mMyBDLocationOverlay = null;
	private PopupOverlay pop = null; // 弹出泡泡图层，浏览节点时使用
	private LocationClient mLocClient;
	// ---选择照片
	// 控件初始化
	private TextView TVweiP = null;
	private LinearLayout quanphoto = null;
	private RelativeLayout RLimage1 = null;
	private RelativeLayout RLimage2 = null;
	private RelativeLayout RLimage3 = null;
	private RelativeLayout RLimage4 = null;
	private ImageView IVphoto1 = null;
	private ImageView IVphoto2 = null;
	private ImageView IVphoto3 = null;
	private ImageView IVphoto4 = null;
	private ProgressBar p1PB = null;
	private ProgressBar p2PB = null;
	private ProgressBar p3PB = null;
	private ProgressBar p4PB = null;

	/**
	 * Path of the last bitmap re-saved by setPicToImageView.
	 */
	String cachePath = null;
	private Button mBtnFaSong = null;

	// 声明全局变量
	private View.OnClickListener imgViewListener;

	/** 图片大小，KB */
	private long temp;

	/** 紧急顾问 */
	private RelativeLayout mRlCallGuWen = null;
	private TextView mTvGuWenName = null;
	private TextView mTvGuWenPhone = null;
	
	private Button back = null;
	private Button mBtnJiLu = null;
	private Button bigMap = null;
	private Button onNear = null;

	/** mapview 地图 */
	private MyLocationPointMapView mMapView = null;
	private MapController mMapController = null;
	/**
	 * isRequest makes the callback move the map on the next fix; isFirstLoc makes the first fix
	 * move it once.
	 */
	boolean isRequest = false;
	boolean isFirstLoc = true;/* 是否首次定位 */
	private String mStrLocationInfo = "";
	/**
	 * Trimmed address, written by the location callback and read by handlerSafe.
	 */
	private String reLocation = null;
	// 地图参数
	private double mDoubleBaiduLongitude = -1;
	/**
	 * Latest fix in bd09ll degrees; -1 means no fix yet, and that is what putIntentBundle sends
	 * until a fix arrives.
	 */
	private double mDoubleBaiduLatitude = -1;
	private RelativeLayout baoXianPhone;
	private TextView TVaddress;
	
	private RelativeLayout RLnearfourS = null;
	private TextView TVfourSName;
	private TextView TVfourSPhone;
	private RelativeLayout mRlNotGuWen = null;

	private RelativeLayout gaosu;
	private RelativeLayout feigaosu;
	private RelativeLayout fuwushang;

	/** 定位结果消息 */
	private final int mIntNotLocation = 500;
	/**
	 * Message codes posted by the location callback to handlerSafe: 500 for a failed fix and 501
	 * for a fix with data.
	 */
	private final int mIntHasLocation = 501;

	/**
	 * The steps depend on one another. Views must be found before panduanbangding, getItemWidth
	 * and initImage touch them. The intent must be read before panduanbangding tests mFourSId and
	 * mSign. mySetLocationClientOption must create the listener before myGetLocationPoint attaches
	 * its callback. Without a network the screen finishes before any layout or map view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logDebug(PAGETAG, "onCreate();");
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			setContentView(R.layout.accident_report);
			getUserIdUuId();
			myFindView();
			getIntentBundle();
			panduanbangding();
			myInit();
			mySetLocationClientOption();
			myGetLocationPoint();
			getItemWidth();
			initImage();
			myOnClick();
		}else{
			finish();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.logDebug(PAGETAG, "onConfigurationChanged()_横屏;");
		} else {
			LogUtils.logDebug(PAGETAG, "onConfigurationChanged()_竖屏;");
		}

	}
	
	/**
	 * 如果为null，再到数据库中获取
	 */
	private void getUserIdUuId() {
		// Reads both ids from the stored user preferences first. Only when the uuid is missing
		// does it fall back to the USER row flagged as last login, taking column 0 as the uuid and
		// column 1 as the user id. mUserId later gates every photo upload on this screen.
		MyUserSP myUserSP = new MyUserSP(mContext);
		mUuId = myUserSP.getMyUserInfo().getUuId();
		mUserId = myUserSP.getMyUserInfo().getUserId();
		if(mUuId==null){
			try {				
				DBAdapter dbAdapter = new DBAdapter(this);
				dbAdapter.open();
				Cursor cursor = dbAdapter.search("select user_uuid ,user_id from USER where user_lastLogin = 1", null);
				if(cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					mUuId = cursor.getString(0);
					mUserId = cursor.getString(1);
				}
				cursor.close();
				dbAdapter.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	// 退出事故报案页面
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// The back key finishes at once while no mPicUrl field is set. Those fields are set only
		// in the upload task's onPostExecute, so a photo that is shown but still uploading, or
		// whose upload failed, does not trigger the prompt. Otherwise the key is consumed, and
		// only the dialog's positive button finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPicUrl1 == null && mPicUrl2 == null && mPicUrl3 == null
					&& mPicUrl4 == null) {
				finish();
			} else {
				ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(
						mContext);
				builder.setTitle("提示！");
				builder.setMessage("确定要退出事故报案？");
				builder.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.setNegativeButton("暂不退出",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.create().show();
				// 由对话框决定是否退出
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 读取车辆对应的顾问信息，顾问相关布局均隐藏
	 */
	private void setSAinfo(){
		// Runs on every onResume, so adviser data is reread each time the screen returns. When
		// mSign is "1" it reads the SA row for mCarId. It keeps the name and the phone only when
		// MyString.isEmptyServerData rejects neither, and it sets both texts only when both are
		// present. In every branch shown, both adviser layouts end as GONE.
		LogUtils.logDebug(PAGETAG, "");
		LogUtils.logDebug(PAGETAG, "");
		if("1".equals(mSign)){
			try {
				String mStrSaName = "";
				String mStrSaPhone = ""; 
				if(MyCarDbInfo.hasCarId(mCarId)){
					DBAdapter dbAdapter = new DBAdapter(this);
					dbAdapter.open();
					Cursor readSaInfo = dbAdapter.search( "select sa_name, sa_phone from SA where sa_carId = ?", new String[] { mCarId } );
					if (readSaInfo != null && readSaInfo.moveToFirst()) {
						if ( !MyString.isEmptyServerData(readSaInfo.getString(0)) ){
							mStrSaName = readSaInfo.getString(0).toString();
						}
						if ( !MyString.isEmptyServerData(readSaInfo.getString(1)) ){
							mStrSaPhone = readSaInfo.getString(1).toString();
						}
					}
					readSaInfo.close();
					dbAdapter.close();
				}
				if( MyString.isEmptyServerData(mStrSaName) || MyString.isEmptyServerData(mStrSaPhone) ){
					mRlCallGuWen.setVisibility(View.GONE);
					mRlNotGuWen.setVisibility(View.GONE);
				}else{
					mRlCallGuWen.setVisibility(View.GONE);
					mRlNotGuWen.setVisibility(View.GONE);
					mTvGuWenName.setText(mStrSaName);
					mTvGuWenPhone.setText(mStrSaPhone);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			mRlCallGuWen.setVisibility(View.GONE);
			mRlNotGuWen.setVisibility(View.GONE);
		}
	}

	private void myFindView() {
		back = (Button) findViewById(R.id.accident_report_back);
		mBtnJiLu = (Button) findViewById(R.id.accident_report_record);
		onNear = (Button) findViewById(R.id.accident_report_onNear_fuwushang);
		TVaddress = (TextView) findViewById(R.id.accident_report_address);
		bigMap = (Button) findViewById(R.id.accident_report_bigMap);
		mMapView = (MyLocationPointMapView) findViewById(R.id.accident_report_map);
		
		TVweiP = (TextView) findViewById(R.id.accident_report_weiP);
		TVweiP.setVisibility(View.GONE);
		// 选择照片
		quanphoto = (LinearLayout) findViewById(R.id.accident_report_quanphoto);
		RLimage1 = (RelativeLayout) findViewById(R.id.accident_report_RLimage1);
		RLimage2 = (RelativeLayout) findViewById(R.id.accident_report_RLimage2);
		RLimage3 = (RelativeLayout) findViewById(R.id.accident_report_RLimage3);
		RLimage4 = (RelativeLayout) findViewById(R.id.accident_report_RLimage4);

		IVphoto1 = (ImageView) findViewById(R.id.accident_report_photo1);
		IVphoto1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_photo));
		IVphoto2 = (ImageView) findViewById(R.id.accident_report_photo2);
		IVphoto2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_photo));
		IVphoto3 = (ImageView) findViewById(R.id.accident_report_photo3);
		IVphoto3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_photo));
		IVphoto4 = (ImageView) findViewById(R.id.accident_report_photo4);
		IVphoto4.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_photo));
		p1PB = (ProgressBar) findViewById(R.id.accident_report_photo1progressBar);
		p2PB = (ProgressBar) findViewById(R.id.accident_report_photo2progressBar);
		p3PB = (ProgressBar) findViewById(R.id.accident_report_photo3progressBar);
		p4PB = (ProgressBar) findViewById(R.id.accident_report_photo4progressBar);

		mBtnFaSong = (Button) findViewById(R.id.accident_report_save);

		/** 最近4S店 */
		RLnearfourS = (RelativeLayout) findViewById(R.id.accident_report_nearfourS);
		TVfourSName = (TextView) findViewById(R.id.accident_report_name_fuwushang);
		TVfourSPhone = (TextView) findViewById(R.id.accident_report_phone_fuwushang);

		/** 紧急顾问 */
		mRlCallGuWen = (RelativeLayout) findViewById(R.id.accident_report_guwen);
		mTvGuWenName = (TextView) findViewById(R.id.accident_report_name_guwen);
		mTvGuWenPhone = (TextView) findViewById(R.id.accident_report_phone_guwen);
		
		/** 暂无顾问 */
		mRlNotGuWen = (RelativeLayout) findViewById(R.id.accident_report_rl_notGuWen);
		
		gaosu = (RelativeLayout) findViewById(R.id.accident_report_gaosu);
		feigaosu = (RelativeLayout) findViewById(R.id.accident_report_feigaosu);
		fuwushang = (RelativeLayout) findViewById(R.id.accident_report_fuwushang);
		baoXianPhone = (RelativeLayout) findViewById(R.id.accident_report_baoxianphone);
	}
	
	/**
	 * 判断是否已经绑定服务商
	 */
	private void panduanbangding(){
		// Chooses the provider panel from mFourSId and mSign, so it must run after
		// getIntentBundle. The emptiness test short-circuits before Integer.parseInt, so an empty
		// id is never parsed. An id such as "0" or "-3" becomes "0", which hides the provider call
		// row and sets a hint. A positive id with mSign "1" fills the provider name and phone and
		// hides the hint. Any other sign is forced to "0" and gets a different hint.
		LogUtils.logDebug(PAGETAG, mFourSId+"----------------------");
		if(MyString.isEmptyServerData(mFourSId) || Integer.parseInt(mFourSId)<=0 ) {//判断是否已经绑定服务商
			mFourSId = "0";
			LogUtils.logDebug(PAGETAG, "没有绑定");
			TVweiP.setText("您暂未绑定服务商");
			fuwushang.setVisibility(View.GONE);
			mBtnFaSong.setText("保存事故现场照片");
		} else {//已经绑定服务商
			if("1".equals(mSign)){
				LogUtils.logDebug(PAGETAG, "有绑定	"+"是车乐通用户");
				RLnearfourS.setVisibility(View.GONE);
				TVweiP.setVisibility(View.GONE);
				onNear.setVisibility(View.GONE);
				LogUtils.logDebug(PAGETAG, "TVfourSName:"+mFourSName+"111");
				TVfourSName.setText(mFourSName);
				LogUtils.logDebug(PAGETAG, "TVfourSName:"+mFourSName+"222");
				TVfourSPhone.setText(mFourSPhone);
			}else{
				mSign = "0";
				LogUtils.logDebug(PAGETAG, "不是车乐通用户");
				RLnearfourS.setVisibility(View.GONE);
				TVweiP.setText("您绑定服务商不是车乐通用户！");
				mBtnFaSong.setText("保存事故现场照片");
				onNear.setVisibility(View.GONE);
				LogUtils.logDebug(PAGETAG, "TVfourSName:"+mFourSName+"333");
				TVfourSName.setText(mFourSName);
				LogUtils.logDebug(PAGETAG, "TVfourSName:"+mFourSName+"444");
				TVfourSPhone.setText(mFourSPhone);
			}
		}
	}
	
	/**
	 * Sizes the four photo frames as squares from the screen width. The photo row's weight is set
	 * to a pixel figure, and a quarter of that figure becomes each frame's side. A 720-pixel
	 * screen gets weight 640 and frames of 160 by 160. Any other width uses 87.5 percent: 1080
	 * pixels gives 945 and frames of 236, because integer division drops the remainder.
	 */
	private void getItemWidth(){
		/********** 获得屏幕分辨率 **********/
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：720px）
		
		/*********** 获取LinearLayout ***********/
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)quanphoto.getLayoutParams();  
		/*********** 设置quan图片宽度 ***********/
		int quanitem = 0;
		int item = 0;
		
		switch (screenWidth) {
		case 720:
			llp.weight = 640;
			quanphoto.setLayoutParams(llp);
		
			quanitem = (int)llp.weight ;
			item = quanitem/4;
			LogUtils.logDebug(PAGETAG, "全屏宽度："+screenWidth);
			LogUtils.logDebug(PAGETAG, "quan图片宽度："+quanitem);
			LogUtils.logDebug(PAGETAG, "图片宽度："+item);
		
			/*************** 相框的宽度 **************/
			LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(item,item);
			RLimage1.setLayoutParams(rlp);
			RLimage2.setLayoutParams(rlp); 
			RLimage3.setLayoutParams(rlp);
			RLimage4.setLayoutParams(rlp);
			break;
		default:
			llp.weight = (int) ( screenWidth*0.875 );
			quanphoto.setLayoutParams(llp);
		
			quanitem = (int)llp.weight ;
			item = quanitem/4;
			LogUtils.logDebug(PAGETAG, "全屏宽度："+screenWidth);
			LogUtils.logDebug(PAGETAG, "quan图片宽度："+quanitem);
			LogUtils.logDebug(PAGETAG, "图片宽度："+item);
		
			/*************** 相框的宽度 **************/
			LinearLayout.LayoutParams rlpd = new LinearLayout.LayoutParams(item,item);
			RLimage1.setLayoutParams(rlpd);
			RLimage2.setLayoutParams(rlpd); 
			RLimage3.setLayoutParams(rlpd);
			RLimage4.setLayoutParams(rlpd);
			break;
		}
	}
	
	/**
	 * Registers every click handler. It calls initImage again, replacing the photo listener set in
	 * onCreate with a new one that behaves the same.
	 */
	private void myOnClick() {
		// 点击返回按钮
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug( PAGETAG, "back():"+" YouKeInfoUtils.mStrUserId = "+YouKeInfoUtils.mStrUserId +"、QuadevikApplication.loginUserId = "+QuadevikApplication.loginUserId+";" );
					if (mPicUrl1 == null && mPicUrl2 == null && mPicUrl3 == null
							&& mPicUrl4 == null) {
						finish();
					} else {
						ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(
								mContext);
						builder.setTitle("提示！");
						builder.setMessage("确定要退出事故报案？");
						builder.setPositiveButton("退出",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										finish();
									}
								});
						builder.setNegativeButton("暂不退出",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
									}
								});
						builder.create().show();
					}
			}
		});

		// 点击记录按钮
		mBtnJiLu.setOnClickListener(new View.OnClickListener() {
			// Left with an empty handler; onResume also hides this button.
			@Override
			public void onClick(View v) {
			}
		});

		// 点击大图
		bigMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the map screen without extras, so that screen receives neither the car
				// data nor the current coordinates.
				Intent intent = new Intent(mContext, com.quadevik.activity.DaoLuJiuYuan.JiuYuanFaSongMapActivity.class);
				startActivity(intent);
			}
		});
		
		// 初始化选择相片
		initImage();
		
		mBtnFaSong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug( PAGETAG, "back(): save photo clicked;" );
					// Uses MyString.isEmptyServerData rather than a null check to decide that
					// there is no photo. Nothing is written to storage here; the branch with
					// photos only shows a toast naming PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT.
					if (MyString.isEmptyServerData(mPicUrl1)
							&& MyString.isEmptyServerData(mPicUrl2)
							&& MyString.isEmptyServerData(mPicUrl3)
							&& MyString.isEmptyServerData(mPicUrl4)) {// 没有图片
						
						ToastUtils.showToast("您还没有要保存的照片;");
						
					} else {// 有图片
						
						/*********** 图片保存  *********/
						ToastUtils.showToast("照片保存到："+"["+PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT+"]文件夹;");

					}
			}
		});
		
				onMakeCall();
		
				// Opens the insurance screen with the same bundle as the nearest-provider screen,
				// including the last known coordinates.
				baoXianPhone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						putIntentBundle(mContext, BaoXianZiXunActivity.class);
					}
						
				});
	}
	
	/**
	 *   拨打电话
	 */
	private void onMakeCall() {
		// Each call reads its number from a text view at tap time. The bound provider row dials
		// whatever panduanbangding put in TVfourSPhone, while the highway and non-highway rows use
		// numbers held only in the layout. Every call passes mCarId and mFourSId, which is "0"
		// when no provider is bound.
		fuwushang.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				MyCallUtils.makeCallOnePhone(ShiGuFaSongActivity.this,TVfourSPhone.getText().toString(),mCarId,mFourSId,"事故报案");
			}
		});
		RLnearfourS.setOnClickListener(new View.OnClickListener() {//最近服务商
			@Override
			public void onClick(View v) {
					putIntentBundle(ShiGuFaSongActivity.this, WeiXiuBaoYangActivity.class);
			}
		});
		gaosu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(ShiGuFaSongActivity.this,
						((TextView)findViewById(R.id.accident_report_phone_gaosu)).getText().toString() ,mCarId,mFourSId,"事故报案");
			}
		});
		feigaosu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCallUtils.makeCallOnePhone(ShiGuFaSongActivity.this,
						((TextView)findViewById(R.id.accident_report_phone_feigaosu)).getText().toString(),mCarId,mFourSId,"事故报案" );
			}
		});
	}
	
	/**
	 * 获取上个页面传过来的信息
	 */
	private void getIntentBundle(){
		// Copies the launcher's extras into fields. These keys are case-sensitive and differ in
		// places from the ones putIntentBundle writes: the provider name is read from fuwushang
		// but written as fourSName. With no extras, every field stays null.
		Intent intent = this.getIntent(); 
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			mUserName 	= bundle.getString("UserName");
			mCarUser 	= bundle.getString("carUser");
			mCarId		= bundle.getString("carId");
			mPinPai		= bundle.getString("pinpai");
			mKuanShi	= bundle.getString("kuanshi");
			mChePai		= bundle.getString("chepai");
			mFourSId	= bundle.getString("fourSID");
			mFourSName	= bundle.getString("fuwushang");
			mFourSPhone	= bundle.getString("fourSPhone");
			mSign		= bundle.getString("sign");
			LogUtils.logDebug("aaa", "事故发送：mCarId = "+mCarId+" ,"+"mPinPai = "+mPinPai);
			LogUtils.logDebug( PAGETAG, "获取 Intent 信息："+bundle.toString() );
		}
	}
	
	/**
	 * 携带车辆、服务商及位置信息跳转到指定页面
	 * @param orthis
	 * @param cls
	 */
	private void putIntentBundle( Context orthis, Class<?> cls ){
			// The car id and the brand are each written under two keys (CarID and carId, CarBrand
			// and pinpai). Longitude and latitude are -1 until the first fix arrives, and both
			// boolean flags are always true.
			String BaoAnTitle = "寻找事故处理公司";
			final Intent intent = new Intent(orthis, cls);
			Bundle bundle = new Bundle();
			bundle.putString("baoAnTitle", BaoAnTitle);
			bundle.putString("userName", mUserName);
			bundle.putString("CarID", mCarId);
			bundle.putString("CarBrand", mPinPai);
			bundle.putString("carUser", mCarUser);
			bundle.putString("carId", mCarId);
			bundle.putString("chepai", mChePai);
			bundle.putString("pinpai", mPinPai);
			bundle.putString("kuanshi", mKuanShi);
			bundle.putDouble("longitude", mDoubleBaiduLongitude );
			bundle.putDouble("latitude", mDoubleBaiduLatitude );
			bundle.putString("fourSName", mFourSName);
			bundle.putString("fourSPhone", mFourSPhone);
			bundle.putString("fourSID", mFourSId);
			bundle.putBoolean("isXiangQing", true);
			bundle.putBoolean("isDaoLuJiuYuan", true);
			LogUtils.logDebug( PAGETAG, "传送 Intent 信息："+bundle.toString() );
			intent.putExtras(bundle); 
			startActivity(intent);
	}
	
	/**
	 * Maps a slot to a fixed file, so slot 3 always resolves to QuadevikImage/IMG_3.jpg on
	 * external storage, and a new picture for that slot reuses the same name.
	 */
	private  Uri getOutputMediaFileUri(int tag){  
	      return Uri.fromFile(getOutputMediaFile(tag));  
	}  
	  
	/** Create a File for saving an image */  
	private File getOutputMediaFile(int tag){  
	    // Creates the QuadevikImage directory on first use and returns null if that fails; only
	    // the file's path is built here, not the file itself.
	    File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),   
	              "QuadevikImage");  
	  
	    // Create the storage directory if it does not exist  
	    if (! mediaStorageDir.exists()){  
	        if (! mediaStorageDir.mkdirs()){  
	            LogUtils.logDebug("QUADEVIK", "failed to create directory");  
	            return null;  
	        }  
	    }  
	  
	    // Create a media file name  
	    File mediaFile = new File(mediaStorageDir.getPath() + File.separator +  
	               "IMG_"+tag+".jpg");  
	      
	    return mediaFile;    
	}  

	
	/**
	 * 初始化图片
	 */
	private void initImage(){
		// One listener serves all four frames. It stores the tapped slot in mImageTag before
		// starting the pick-or-shoot helper. onActivityResult, setPicToImageView and the upload
		// task read that field later, so a tap on another frame before a result returns sends that
		// result to the newer slot.
		imgViewListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.accident_report_photo1:
					mImageTag = 1;
					break;
				case R.id.accident_report_photo2:
					mImageTag = 2;
					break;
				case R.id.accident_report_photo3:
					mImageTag = 3;
					break;
				case R.id.accident_report_photo4:
					mImageTag = 4;
					break;
				}

				PaiZhaoHuoXuanTu mPaiZhaoHuoXuanTu = new PaiZhaoHuoXuanTu(mContext);
				mPaiZhaoHuoXuanTu.star(mActivity);
			}
		};
		IVphoto1.setOnClickListener(imgViewListener);
		IVphoto2.setOnClickListener(imgViewListener);
		IVphoto3.setOnClickListener(imgViewListener);
		IVphoto4.setOnClickListener(imgViewListener);
	}
	
	/**
	 * Handles a three-step chain. A gallery pick or a camera shot is sent to CropImageActivity
	 * with request code mInt_Cai_Jian; the cropped file then fills the slot in mImageTag and is
	 * uploaded. Each crop request carries the folder name and the current time in milliseconds as
	 * text. Results other than RESULT_OK take no action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.logDebug(PAGETAG, "onActivityResult();");
		super.onActivityResult(requestCode, resultCode, data);
		long currentTime = System.currentTimeMillis();
		if (requestCode == PaiZhaoHuoXuanTu.mInt_Xuan_Tu && resultCode == Activity.RESULT_OK) {// 获取图片
			
			/*** 选择相册 *****************************************************/
			
			if (data != null) {						
				
				Uri uri = data.getData();
				// A URI with an authority is treated as a content URI, and the file path is read
				// from the MediaStore DATA column. A URI without one is used as a file path
				// directly.
				if ( !MyString.isEmptyServerData( uri.getAuthority() ) ) {
					Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (cursor == null) {
						ToastUtils.showToast("图片没找到");
					} else { 
						cursor.moveToFirst();
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
						cursor.close();
						LogUtils.logInfo(PAGETAG, "path=" + path);										
						Intent intent1 = new Intent(this, CropImageActivity.class);
						intent1.putExtra("path", path);
						intent1.putExtra("savePath", "shigu_pic");
						intent1.putExtra("saveTime", currentTime +"");
						startActivityForResult(intent1, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
					}
				}else{
					LogUtils.logInfo(PAGETAG, "path=" + uri.getPath());	
					Intent intent1 = new Intent(this, CropImageActivity.class);
					intent1.putExtra("path", uri.getPath());
					intent1.putExtra("savePath", "shigu_pic");
					intent1.putExtra("saveTime", currentTime+"");
					startActivityForResult(intent1, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
				}
			} else {
				ToastUtils.showToast("请重试！");
			}
			
		} else if (requestCode == PaiZhaoHuoXuanTu.mInt_Pai_Zhao && resultCode == Activity.RESULT_OK) {// 自定义相机				
			
			/*** 拍照 *****************************************************/
			
			File f = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT, PaiZhaoHuoXuanTu.mStrFileName);
			
			// The camera result is located by rebuilding the path from PaiZhaoHuoXuanTu's folder
			// and file name constants; data is not read in this branch.
			Intent intent1 = new Intent(this, CropImageActivity.class);
			intent1.putExtra("path", f.getAbsolutePath());
			intent1.putExtra("savePath", "shigu_pic");
			intent1.putExtra("saveTime", currentTime+"");
			startActivityForResult(intent1, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
	
		} else if (requestCode == PaiZhaoHuoXuanTu.mInt_Cai_Jian && resultCode == Activity.RESULT_OK) {// 截取图片
			
			/*** 剪切修改 *****************************************************/
			
			if (data != null) {

				String filePath = data.getStringExtra("path");
				LogUtils.logInfo(PAGETAG, "截取到的图片路径是 = "+filePath);
				
				// The crop screen returns the saved file in the path extra.
				// BitmapFactory.decodeFile gives null when decoding fails, and that clears the
				// slot's image. The upload starts only when a user id and a path both exist, with
				// the slot passed as text, for example "2" for the second frame.
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				
				switch (mImageTag) {
					case 1:
						IVphoto1.setImageBitmap(bitmap);
						break;
					case 2:
						IVphoto2.setImageBitmap(bitmap);
						break;
					case 3:
						IVphoto3.setImageBitmap(bitmap);
						break;
					case 4:
						IVphoto4.setImageBitmap(bitmap);
						break;
					default:
						break;
				}
				
				if (mUserId != null && filePath != null) {
					uploadPic(mUserId, ( "" + mImageTag), filePath);
				}
				
			} else {
				ToastUtils.showToast("请重试！");
			}

		}
	}
	
	 /**
	  * Starts the system crop activity with request code 2 and writes the result to the slot file
	  * from getOutputMediaFileUri rather than returning it in the intent. mImageTag must already
	  * hold the slot, since it names the output file.
	  */
	 public void cutPhoto(Uri uri) {  
	        //调用系统的裁剪功能  
	         Intent intent = new Intent("com.android.camera.action.CROP");  
	         intent.setDataAndType(uri, "image/*");  
	         intent.putExtra("crop","true");  
	        intent.putExtra("return-data", false);  
	         intent.putExtra("noFaceDetection", true);  
	        // 裁剪结果输出到指定文件  
	        intent.putExtra(MediaStore.EXTRA_OUTPUT,   
	              getOutputMediaFileUri(mImageTag));  
	      
	        intent.putExtra("outputFormat",   
	                      Bitmap.CompressFormat.JPEG.toString());  
	        startActivityForResult(intent,2);
	    }  
	    /** 
	     *  把bitmap显示在imageview上 
	     */  
	    public void setPicToImageView(){  
	        // Loads the slot file named by mImageTag through ImageUtil.getLowImage with a limit of
	        // 640 and shows it in that slot. It then re-saves it under the same IMG_<slot>.jpg
	        // name with saveSaveBitmap and uploads the saved copy. A null bitmap makes
	        // saveSaveBitmap return null, which skips the upload while cachePath starts as null.
	        ContentResolver cr = getContentResolver();    
	        Bitmap photo = ImageUtil.getLowImage(getOutputMediaFileUri(mImageTag), cr,640);  
	      
	      switch (mImageTag) {
			case 1:
				IVphoto1.setImageBitmap(photo);
				
				break;
			case 2:
				IVphoto2.setImageBitmap(photo);
				
				break;
			case 3:
				IVphoto3.setImageBitmap(photo);
				
				break;
			case 4:
				IVphoto4.setImageBitmap(photo);
				
				break;
			}  
	      
		try {
			cachePath = (saveSaveBitmap(photo, "IMG_"+mImageTag+".jpg") );
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(mUserId!=null&&cachePath!=null){
			uploadPic(mUserId, ( "" + mImageTag), cachePath);
		}
	    }  
	    /**
		 * 保存截取的图
		 * @param mBitmap
		 * @return
		 */
		private String saveSaveBitmap(Bitmap mBitmap,String jpgName)throws Exception {
			// Writes the bitmap as JPEG into QuadevikImage and returns its path, or null for a
			// null bitmap. deleteOnExit only schedules deletion for when the VM exits, so an
			// existing file is still present when it is measured. The quality comes from temp, the
			// size in KB before writing: 0 for a new file, otherwise the size left by the last
			// save. 350 KB gives quality 55, 120 KB gives 70, and 70 KB or less gives 100.
			String bitmappath = null;
			if (mBitmap != null) {
				File f = new File(Environment.getExternalStorageDirectory()+"/QuadevikImage/");
				if (!f.exists()) {
					f.mkdir();
				}
				bitmappath = Environment.getExternalStorageDirectory()+"/QuadevikImage/"+jpgName;
				File file = new File(bitmappath);
				file.deleteOnExit();
				file.createNewFile();
				LogUtils.logDebug("QUADEVIK", "size ====================== " + file.length()/1024);
				temp = file.length()/1024;
				// Opening the stream truncates the file, so the new JPEG replaces any earlier
				// content.
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				if (temp > 500) {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 45, bos);
				}else if (temp > 400 && temp <= 500) {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
				}else if (temp > 300 && temp <= 400) {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 55, bos);
				}else if (temp > 200 && temp <= 300) {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
				}else if (temp > 70 && temp <= 200) {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
				}else {
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				}
				bos.flush();
				bos.close();
			}else {
				LogUtils.logError(PAGETAG, "saveSaveBitmap =" + mBitmap); 
			}
			return bitmappath;
		}
	    
	
	/**
	 * 异步并发上传图片
	 */
	private class UploadPhotoAsyncTask extends AsyncTask<String, Void, String>{

		/**
		 * The slot is captured when the task object is created, so changing mImageTag while the
		 * upload runs does not change which progress bar this task shows, or hides on failure.
		 */
		private int mTaskTag = mImageTag;

		@Override
		protected void onPreExecute() {
			switch (mTaskTag) {
			case 1:
				p1PB.setVisibility(View.VISIBLE);
				break;
			case 2:
				p2PB.setVisibility(View.VISIBLE);
				break;
			case 3:
				p3PB.setVisibility(View.VISIBLE);
				break;
			case 4:
				p4PB.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Expects uploadPic's order: user id, slot text, local path. The key is the bucket
			// path plus UsersService/<user id>/ShiGu_<benchishijian>_<slot>.jpg, so within one
			// screen instance a retaken photo for slot 2 targets the same key. The policy combines
			// key, expiry and bucket, and the signature is computed over the policy joined by & to
			// the form secret. An UpYunException leaves the result null.
			String result = null;
			if (params != null) {
				try {
					BasicHttpParams paras = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(paras, 30000);
					HttpConnectionParams.setSoTimeout(paras, 30000);
					
					String SAVE_KEY = File.separator+"YOUR_UPYUN_BUCKET"+File.separator+"UsersService"
						+File.separator+params[0]+File.separator+"ShiGu"+"_"+benchishijian+"_"+params[1]+".jpg";
					
					String policy =UpYunUtils.makePolicy(SAVE_KEY, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), "YOUR_UPYUN_BUCKET");
					String signature = UpYunUtils.signature(policy+"&"+"YOUR_UPYUN_FORM_API_SECRET");
					LogUtils.logDebug("目录", params[2]);
					result = Uploader.upload(policy,signature, "YOUR_UPYUN_BUCKET",params[2]);	
				} catch (UpYunException e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A non-null result is matched to its slot by its last five characters, which are
			// expected to repeat the key's _<slot>.jpg tail. A path ending in _3.jpg gives 3.jpg,
			// fills mPicUrl3 and hides the third bar. Matching uses the returned path rather than
			// mTaskTag, and a path without a recognised tail sets no field but still reports
			// success.
			if(result != null){
				LogUtils.logDebug("异步"+"	上传照片："+"	返回的路径：", result);
				String endName = result.substring(result.length()-5, result.length());
				
				LogUtils.logVerbose("异步"+"	上传照片："+"	返回的路径：", "图片结尾==="+result.substring(result.length()-5, result.length()));
				if(endName != null){
					if(endName.equals("1.jpg")){
						mPicUrl1 = result;
						LogUtils.logVerbose("异步"+"	上传照片："+"	返回的路径：", "mPicUrl1 == "+mPicUrl1+"   result=="+result);
						p1PB.setVisibility(View.GONE);
					}else if(endName.equals("2.jpg")){
						mPicUrl2 = result;
						LogUtils.logVerbose("异步"+"	上传照片："+"	返回的路径：", "mPicUrl2 == "+mPicUrl2+"   result=="+result);
						p2PB.setVisibility(View.GONE);
					}else if(endName.equals("3.jpg")){
						mPicUrl3 = result;
						LogUtils.logVerbose("异步"+"	上传照片："+"	返回的路径：", "mPicUrl3 == "+mPicUrl3+"   result=="+result);
						p3PB.setVisibility(View.GONE);
					}else if(endName.equals("4.jpg")){
						mPicUrl4 = result;
						LogUtils.logVerbose("异步"+"	上传照片："+"	返回的路径：", "mPicUrl4 == "+mPicUrl4+"   result=="+result);
						p4PB.setVisibility(View.GONE);
					}
					
				}
				
				ToastUtils.showToast("照片上传成功");
			}else{
				// A failed upload returns no path, so the bar hidden here is the one for the slot
				// recorded when this task was created.
				ToastUtils.showToast("照片上传失败");
				switch (mTaskTag) {
				case 1:
					p1PB.setVisibility(View.GONE);
					break;
				case 2:
					p2PB.setVisibility(View.GONE);
					break;
				case 3:
					p3PB.setVisibility(View.GONE);
					break;
				case 4:
					p4PB.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * The first argument is the user id and the second the slot as text; they become params[0] and
	 * params[1]. The lock covers only creating and starting the task, and the upload itself runs
	 * outside it.
	 */
	private void uploadPic(String fileName1, String fileName2, String filePath) {
		synchronized (this) {// 同步锁，并发上传图片
			UploadPhotoAsyncTask uploadPhotoAsyncTask = new UploadPhotoAsyncTask();
			uploadPhotoAsyncTask.execute(fileName1, fileName2, filePath);
		}
	}
	

	/**
	 * map页面初始化
	 */
	private void myInit() {
		// 初始化地理位置信息
		String mSelfLon = MyBaiduLocationInfo.mStrLongitude;
		// Centres the map on coordinates kept in MyBaiduLocationInfo from an earlier fix. GeoPoint
		// takes microdegrees, so a stored latitude of 31.5 becomes 31500000.
		String mSelfLat = MyBaiduLocationInfo.mStrLatitude;
		// 显示初始地点
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		if (!MyString.isEmptyStr(mSelfLon) && !MyString.isEmptyStr(mSelfLat)) {// 使用已保存的经纬度信息
			GeoPoint ptGeoStart = new GeoPoint( (int) (Double.valueOf(mSelfLat) * 1E6), (int) (Double.valueOf(mSelfLon) * 1E6) );
			mMapController.setCenter(ptGeoStart);
		} else {
			// Without stored coordinates the map keeps its default center.
			ToastUtils.showToast("定位失败！");
		}
		mMapController.setZoom(14);
		mMapView.setBuiltInZoomControls(false);

		// locData is shared with the location callback, which overwrites its fields on every fix.
		// The overlay starts at a point built from its initial values and is moved later through
		// setData.
		locData = new LocationData();
		// 定义悬浮框
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});
		// Stored in a static field, so the popup is shared by every MyLocationPointMapView.
		MyLocationPointMapView.pop = pop;
		mMyBDLocationOverlay = new MyBDLocationOverlay( mMapView, pop, this, mStrLocationInfo,
				new GeoPoint( (int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6) ) );
		mMyBDLocationOverlay.setData(locData);
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		mMyBDLocationOverlay.enableCompass();
		mMapView.refresh();

	}
	
	/**
	 * 设置locationclientoption 以及相关的listener
	 */
	private void mySetLocationClientOption() {
		// Requests bd09ll coordinates with full address text, which the callback later trims,
		// repeating at the GetBaiduLocation.mIntGetLocationTime5m interval. The client is started
		// here and again on every onResume.
		mLocClient = new LocationClient(this);
		mMyLocationListenner = new MyBDLocationListener();
		mLocationClientOption = new LocationClientOption();
		mLocationClientOption.setOpenGps(true);
		mLocationClientOption.setCoorType("bd09ll");//设置定位结果类型为百度经纬度坐标系
		mLocationClientOption.setAddrType("all");//设置返回类型为带地址的全部信息
		mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
		mLocClient.setLocOption(mLocationClientOption);
		mLocClient.registerLocationListener(mMyLocationListenner);
		mLocClient.start();
	}
	
	/**
	 * 经纬度信息获取后处理
	 */
	private void myGetLocationPoint() {
		// The callback attached here uses locData and mMyBDLocationOverlay, so myInit must run
		// first. The failure callback only posts mIntNotLocation, and the point callbacks do
		// nothing.
		mMyLocationListenner.setMyDBLocationCallBack(new MyDBLocationCallBack() {

			@Override
			public void notMyDBPoint() {

			}

			@Override
			public void notMyDBLocation() {
				handlerSafe.sendEmptyMessage(mIntNotLocation);
			}

			@Override
			public void hasMyDBPoint(final BDLocation poiLocation) {
			}

			@Override
			public void hasMyDBLocation(BDLocation location) {
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 更新定位数据
				mMyBDLocationOverlay.setData(locData);
				// 更新图层数据执行刷新后生效
				mMapView.refresh();
				// 是手动触发请求或首次定位时，移动到定位点
				if (isRequest || isFirstLoc) {
					// 移动地图到定位点
					mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
					isRequest = false;
				}
				// 首次定位完成
				isFirstLoc = false;
				LogUtils.logDebug(PAGETAG, "location:" + location);
				// Keeps the text after the first 省. If that character sits at index 2, text from
				// index 3 onward is kept; if it is absent, indexOf gives -1 and the whole address
				// is kept. An empty address leaves reLocation from the previous fix.
				if (location.getAddrStr() != null && location.getAddrStr().length() > 0) {
					String strAddress = location.getAddrStr();
					int start = strAddress.indexOf("省");
					reLocation = strAddress.substring(start+1, strAddress.length());
					
				}
				// The coordinates are stored before the message is posted, so screens opened
				// through putIntentBundle after this point receive the latest fix.
				mDoubleBaiduLatitude = location.getLatitude();
				mDoubleBaiduLongitude = location.getLongitude();
				handlerSafe.sendEmptyMessage(mIntHasLocation);
			}
		});
	}
	
	@Override
	protected void onPause() {
		// Pauses the map view and stops both the map manager shared through QuadevikApplication
		// and the location client; onResume restarts all three, so fixes stop while the screen is
		// hidden.
		LogUtils.logDebug(PAGETAG, "onPause(): YouKeInfoUtils.mStrUserId = "+YouKeInfoUtils.mStrUserId +"、QuadevikApplication.loginUserId = "+QuadevikApplication.loginUserId+";");
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	@Override
	protected void onResume() {
		LogUtils.logDebug(PAGETAG, "onResume();");
		super.onResume();
		LogUtils.logDebug(PAGETAG, "onResume(): YouKeInfoUtils.mStrUserId = "+YouKeInfoUtils.mStrUserId +"、QuadevikApplication.loginUserId = "+QuadevikApplication.loginUserId+";");
		
		// 隐藏事故记录
		mBtnJiLu.setVisibility(View.GONE);
		// Runs on every resume and replaces any button text panduanbangding chose in onCreate.
		mBtnFaSong.setText("保存照片");
		
		if (mMapView != null) {
			mMapView.onResume();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.start();
		}
		if (mLocClient != null) {
			mLocClient.start();
		}
		setSAinfo();
	}

	@Override
	public void onDestroy() {
		LogUtils.logDebug(PAGETAG, "onDestroy();");
		LogUtils.logDebug(PAGETAG, "onDestroy(): YouKeInfoUtils.mStrUserId = "+YouKeInfoUtils.mStrUserId +"、QuadevikApplication.loginUserId = "+QuadevikApplication.loginUserId+";");
		// Destroys the map view and stops the shared map manager and the location client. The null
		// checks also cover the no-network path, where onCreate finished before any of these
		// existed.
		super.onDestroy();
		if (mMapView != null) {
			mMapView.destroy();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the map view save and restore its own state together with the activity's.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Receives the location callback's messages. mIntNotLocation shows a retry toast, and
	 * mIntHasLocation writes reLocation into the address text.
	 */
	private BaseHandler handlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case mIntNotLocation:
				ToastUtils.showToast("地理信息获取失败,请重试！");
				break;
			case mIntHasLocation:
				TVaddress.setText(reLocation);
				break;
			default:
				break;
			}
		}
	};
}
