/*
 * Drives the header of the personal page: the settings entries and the background image. The
 * constructor computes the storage path, finds the views, sets the background's clickability,
 * loads the stored background and registers listeners. A tap on the background opens
 * PersonalViewPopupBgChoose, and the fragment is expected to pass its results to onActivityResult
 * here. FROM_PIC saves the chosen image as a JPEG and opens the crop screen. FROM_PHOTO crops the
 * camera file. CUT_PIC shows the cropped image and uploads it, then passes the returned URL to
 * UserUtils.myUpdateBackground. INTENT_TO_LOGIN reloads the background.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personView;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.ZhuYeNew.personal.subActivity.personInfo.UserUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.msgInfo.SetUpYunPicToMyBackgroundAT;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class PersonalViewSubActivity implements View.OnClickListener,View.OnTouchListener{
	
	// 各种存储路径
	public static String BACKGROUND_SD_PATH;
	
	public static final int BACKGROUND_CHOOSE = 1084;
	public static final int BACKGROUND_PHOTO = 1085;
	
	// 界面控件
	private ImageView ivSetting,ivBackground;
	private LinearLayout lySetting;
	private RelativeLayout rlPersonal;
	
	//数据处理变量
	private Activity activity;
	private Fragment fragment;
	/**
	 * Several methods reassign this field, and the upload callback reads mStrUserId from whichever
	 * instance is held when the callback runs.
	 */
	private MyUserDbInfo userInfo;
	
	/**
	 * The fragment's view must exist. initWidget runs first because it sets BACKGROUND_SD_PATH and
	 * ivBackground, which setBackgroundInit and the save methods use.
	 */
	public PersonalViewSubActivity(Activity activity,Fragment fragment){
		this.activity = activity;
		this.fragment = fragment;
		
		initWidget();
		initData();
		setBackgroundInit();		
		initListener();
	}
	
	//--------------------------------------------------初始化控件
	private void initWidget(){
		// This static path is recomputed on every construction. If getSDPath returns null, the
		// concatenation gives "null/quadevik/images/".
		BACKGROUND_SD_PATH = getSDPath() + "/quadevik/images/";
		
		ivSetting = (ImageView)fragment.getView().findViewById(R.id.personal_setting);
		lySetting = (LinearLayout)fragment.getView().findViewById(R.id.personal_ly_setting);
		ivBackground = (ImageView)fragment.getView().findViewById(R.id.personal_background);
		rlPersonal = (RelativeLayout)fragment.getView().findViewById(R.id.psersonal_rl);
	}
	
	// ---------------------------------------------------初始化数据变量
	private void initData() {
		if (UserUtils.isUserLogin(activity)) {
			ivBackground.setClickable(true);
		} else {
			ivBackground.setClickable(false);
		}
	}
	
	// --------------------------------------------------初始化监听事件
	private void initListener(){
		ivSetting.setOnClickListener(this);
		lySetting.setOnClickListener(this);
		ivBackground.setOnClickListener(this);
		rlPersonal.setOnTouchListener(this);
	}
	
	//--------------------------------------------------控件监听事件
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.personal_setting:fragment.startActivity(new Intent(activity,SettingsActivity.class));break;
			// The settings icon and its row open the same settings screen.
			case R.id.personal_ly_setting:fragment.startActivity(new Intent(activity,SettingsActivity.class));break;
			case R.id.personal_background:
				// A new popup object is made on each tap and anchored to the personal_ll view.
				new PersonalViewPopupBgChoose(activity, fragment).show(fragment.getView().findViewById(R.id.personal_ll));break;
			default:break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
			case R.id.psersonal_rl:break;
		}
		// Returning true marks every touch on rlPersonal as consumed; the switch takes no action
		// for any id.
		return true;
	}
		
	//----------------------------------------------------刷新
	public void refresh(Activity activity,Fragment fragment){
		// Only initData is rerun, so the background image is not reloaded here.
		this.activity = activity;
		this.fragment = fragment;
		
		initData();
	}
		
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		//裁剪其他图片
		if(requestCode == PersonalViewPopupBgChoose.FROM_PIC && resultCode == activity.RESULT_OK){
			LogUtils.logInfo("00","BACKGROUND_CHOOSE");
			// 存在外部储存卡，true;不存在，false
			Bitmap bm = null;
			String status = Environment.getExternalStorageState();
			// A picked image is handled only while external storage is mounted; otherwise the
			// result is ignored.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				LogUtils.logInfo("00", data.getData().getPath());
				Uri originalUri = data.getData();
				// 读取所选图片
				ContentResolver resolver = activity.getContentResolver();
				try {
					// If reading fails, bm stays null and the handler returns without saving or
					// cropping.
					bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}			
				if (bm == null) {
					return;
				}
				saveMyBitmapCache(bm);
				Intent intent = new Intent(activity, CropImageActivity.class);
				userInfo = new MyUserDbInfo(activity);
				userInfo.myGetUserInfoLast();
				// 待裁剪图片的本地路径
				String uri = BACKGROUND_SD_PATH +"screenshots/background_"+userInfo.mStrUserId+".jpg";
				intent.putExtra("path", uri);
				intent.putExtra("savePath", "head_icon");
				fragment.startActivityForResult(intent,PersonalViewPopupBgChoose.CUT_PIC);
				userInfo.myHuiShou();
			}
		}
		
		//裁剪相机图片
		if(requestCode == PersonalViewPopupBgChoose.FROM_PHOTO && resultCode == activity.RESULT_OK){
			LogUtils.logInfo("00","BACKGROUND_CHOOSE");
			// The path relies on the static mStrFileName still holding the name set when the
			// camera was launched.
			File f = new File(PersonalViewPopupBgChoose.FILE_PIC_SCREENSHOT, PersonalViewPopupBgChoose.mStrFileName);
			Intent intent = new Intent(activity, CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			LogUtils.logInfo("pic", "拍照路径："+f.getAbsolutePath());
			intent.putExtra("savePath", "head_icon");
			fragment.startActivityForResult(intent,PersonalViewPopupBgChoose.CUT_PIC);
		}
		
		//裁剪完毕之后，data中的path即为处理完毕的图片路径
		if(requestCode == PersonalViewPopupBgChoose.CUT_PIC && resultCode == activity.RESULT_OK){
			Bitmap bmHeadIcon = null; // 照片
			String mStrCurrentHeadIconPath = ""; // 裁剪后的图片路径
			
			// With no result data, nothing is shown or uploaded.
			if (data == null) {
				return;
			}
			mStrCurrentHeadIconPath = data.getStringExtra("path");
			// decodeFile returns null for a missing or undecodable file, and setImageBitmap(null)
			// then clears the view.
			bmHeadIcon = BitmapFactory.decodeFile(mStrCurrentHeadIconPath);
			ivBackground.setImageBitmap(bmHeadIcon);
			if (data != null) {
				LogUtils.logDebug("00", "截取到的图片路径是 = "+ mStrCurrentHeadIconPath);
				// 上传背景图片
				if (QuadevikApplication.loginUserId != null && mStrCurrentHeadIconPath != null && NetWorkUtil.isNetworkAvailable(activity)) { // 网络是否可用
					SetUpYunPicToMyBackgroundAT myUpYunPicToMyHeadIconAT = new SetUpYunPicToMyBackgroundAT(mStrCurrentHeadIconPath,
							new MyBaseCallBack() {
								@Override
								public void callBack(String result) {
									LogUtils.logInfo("00", "call back:"+result);
									if (MyString.isEmptyServerData(result)) {
										ToastUtils.showToastResId(R.string.PhotoUploadedException);
									} else {
										LogUtils.logDebug("00","UpYunPicToMyHeadIconAT:上传照片返回的路径 :result = "+ result);
										String mStrTempPicUrl = result; // 照片链接
										LogUtils.logInfo("00","背景路径:"+mStrTempPicUrl);
										// 更新服务器
										UserUtils.myUpdateBackground(activity,fragment, mStrTempPicUrl,userInfo.mStrUserId);
									}
								}
							});
					// The upload runs asynchronously; the callback receives the uploaded picture's
					// URL, or empty data on failure.
					myUpYunPicToMyHeadIconAT.execute();
				}
			}
		}
		
		// After a result for request code INTENT_TO_LOGIN, the background is reloaded only if the user is
		// logged in by then.
		if(requestCode == UserUtils.INTENT_TO_LOGIN){
			if(UserUtils.isUserLogin(activity))
				setBackgroundInit();
		}
	}
	
	/**
	 * Reads the latest user record, turns its stored background value into a full-size image URL
	 * through NetWorkUtil, and loads it into ivBackground with the background display options.
	 */
	private void setBackgroundInit(){
		// 显示背景图片
		userInfo = new MyUserDbInfo(activity);
		userInfo.myGetUserInfoLast();
		LogUtils.logInfo("00", "background in database:"+userInfo.mStrUserBackground);
		ImageDownLoader.displayImage(NetWorkUtil.getBigImageUrl(activity, userInfo.mStrUserBackground),
				ivBackground, ImageDownLoader.getBackgroundOptions());
		userInfo.myHuiShou();
	}
	
	/**
	 * 获取SD卡根路径
	 * 
	 * @return 根路径
	 */
	public String getSDPath() {
		// On an exception, a toast is shown and null is returned.
		String path = null;
		try {
			path = Environment.getExternalStorageDirectory().getPath();// 获取根目录
		} catch (Exception e) {
			ToastUtils.showToast("SD卡不存在");
			path = null;
		}
		return path;
	}

	/***
	 * 
	 * 判断文件是否存在
	 * 
	 * @param url
	 * @return
	 */
	public boolean fileIsExists(String url) {
		// Returns false when the file is missing or when building or checking it throws, for
		// example on a null url.
		try {
			File f = new File(url);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public void saveMyBitmap(Bitmap mBitmap) {
		userInfo = new MyUserDbInfo(activity);
		userInfo.myGetUserInfoLast();
		// This is the same file name as in saveMyBitmapCache, but directly under
		// BACKGROUND_SD_PATH rather than in screenshots.
		File f = new File(BACKGROUND_SD_PATH + "background_"+userInfo.mStrUserId+".jpg");
		try {
			if (f.exists()) {
				f.delete();
			}
			// The folder is not created here; if it is missing, createNewFile throws, and the
			// error is logged before returning.
			f.createNewFile();
		} catch (IOException e) {
			LogUtils.logInfo("00", "在保存图片时出错：" + e.toString());
			return;
		}
		
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		
		// The bitmap is written as JPEG at quality 100.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveMyBitmapCache(Bitmap mBitmap) {
		userInfo = new MyUserDbInfo(activity);
		userInfo.myGetUserInfoLast();
		// Must match the path built in the FROM_PIC branch, which passes this file to the crop
		// screen.
		File f = new File(BACKGROUND_SD_PATH + "screenshots/"+"background_"+userInfo.mStrUserId +".jpg");
		try {
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
		} catch (IOException e) {
			LogUtils.logInfo("00", "在保存图片时出错：" + e.toString());
			return;
		}

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取本地图片文件
	 * 
	 * @param path
	 * @return
	 */
	public Bitmap convertToBitmap(String path) {
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode reads only the dimensions into outWidth and outHeight, without loading
		// pixels.
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// 仅读取图片尺寸
		BitmapFactory.decodeFile(path, opts);
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0f;
		float scaleHeight = 0f;
		opts.inJustDecodeBounds = false;
		// Both scale factors stay 0, so inSampleSize is 0, which BitmapFactory treats as 1. The
		// second decode is therefore at full resolution, and createScaledBitmap keeps the original
		// width and height.
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int) scale;
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
		return Bitmap.createScaledBitmap(weak.get(), width,height, true);
	}
}
