/*
 * Binds the personal-info header inside a fragment's view and handles edits to it. When the stored
 * user is logged in, it shows nickname, signature, head image and sex icon; otherwise it shows a
 * placeholder name, the default head image and a login prompt. Clicks go through onClick, which
 * opens login for users who are not logged in, or else starts an editor for result from the
 * fragment. The host must forward those results to onActivityResult. There, head images go gallery
 * or camera, then crop, upload and profile update, while text and sex edits go to UserUtils. Every
 * view lookup uses fragment.getView(), so that view must already exist.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personInfo;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.GeRenZhuYe.BianJiZiLiaoActivity;
import com.quadevik.activity.GeRenZhuYe.SelectSexActivity;
import com.quadevik.activity.GeRenZhuYe.XiuGaiTouXiangAT;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.msgInfo.SetUpYunPicToMyHeadIconAT;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoSubActivity implements View.OnClickListener{
	private Activity activity;
	private MyUserDbInfo userInfo;
	/**
	 * Request codes for the field editors. onActivityResult matches each one together with the
	 * result code that editor returns.
	 */
	public static final int CHANGE_USER_NICK_NAME = 1210;
	public static final int CHANGE_USER_SEX = 1211;
	public static final int CHANGE_USER_SIGN = 1212;
	/**
	 * The head image reference the server last accepted; it is set only in myUpDataHeadIconImage
	 * on code 0.
	 */
	private String mStrUserHeadPicUri;
	private ImageView ivHead;
	private TextView tvUserName;
	private ImageView ivSexM;
	private ImageView ivSexF;
	private ImageView ivChecked;
	private TextView tvUserSign;
	private Fragment fragment;
	
	/**
	 * Order matters: initWidget caches the views that initData fills and initListener wires, so it
	 * must run first.
	 */
	public PersonalInfoSubActivity (Activity activity,Fragment fragment){
		this.activity = activity;
		this.fragment = fragment;
		initWidget();
		initData();
		initListener();
	}
	
	private void initWidget(){
		ivHead = (ImageView) fragment.getView().findViewById(R.id.personal_head_iv);
		tvUserName = (TextView) fragment.getView().findViewById(R.id.personal_user_name);
		ivSexM = (ImageView) fragment.getView().findViewById(R.id.personal_sex_m);
		ivSexF = (ImageView) fragment.getView().findViewById(R.id.personal_sex_f);
		ivChecked = (ImageView) fragment.getView().findViewById(R.id.user_checked);
		tvUserSign = (TextView) fragment.getView().findViewById(R.id.user_sign);
	}
	
	/**
	 * UserUtils.isUserLogin picks one of two layouts. Logged in, it fills the fields from the
	 * stored user and hides the three login-prompt views. Logged out, it shows those views and
	 * makes the prompt clickable.
	 */
	private void initData(){
		boolean isLogin = UserUtils.isUserLogin(activity);
		if(isLogin){
			userInfo = new MyUserDbInfo(activity);
			userInfo.myGetUserInfoLast();
			tvUserSign.setText(userInfo.mStrUserSignName);
			tvUserName.setText(userInfo.mStrUserNickName);
			LogUtils.logInfo("00", userInfo.mStrUserNickName);
			LogUtils.logInfo("00", userInfo.mStrUserSignName);
			LogUtils.logInfo("00", userInfo.mStrUserIconHead);
			// The stored head value is turned into a loadable address by NetWorkUtil.getIconUrl,
			// the same way the image is reloaded after an upload.
			ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(activity, userInfo.mStrUserIconHead),ivHead);
			// All fields are read before myHuiShou. showSexPic then puts its own MyUserDbInfo into
			// userInfo.
			userInfo.myHuiShou();
			showSexPic();
			fragment.getView().findViewById(R.id.personal_login).setVisibility(View.GONE);
			fragment.getView().findViewById(R.id.personal_login_words1).setVisibility(View.GONE);
			fragment.getView().findViewById(R.id.personal_login_words2).setVisibility(View.GONE);
			setWeightViewVisible();
		}else{
			tvUserName.setText("未登录");
			ivHead.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.activity_user_default_head));
			fragment.getView().findViewById(R.id.personal_login).setVisibility(View.VISIBLE);
			fragment.getView().findViewById(R.id.personal_login).setOnClickListener(this);
			fragment.getView().findViewById(R.id.personal_login_words1).setVisibility(View.VISIBLE);
			fragment.getView().findViewById(R.id.personal_login_words2).setVisibility(View.VISIBLE);
			setWeightViewGone();
		}
	}
	
	/**
	 * The user block and the white background view are hidden or shown as a pair, matching the
	 * logged-out and logged-in layouts.
	 */
	private void setWeightViewGone(){
		fragment.getView().findViewById(R.id.activity_personal_info_user_rl).setVisibility(View.GONE);
		fragment.getView().findViewById(R.id.activity_personal_background_view_white).setVisibility(View.GONE);
	}
	
	private void setWeightViewVisible(){
		fragment.getView().findViewById(R.id.activity_personal_info_user_rl).setVisibility(View.VISIBLE);
		fragment.getView().findViewById(R.id.activity_personal_background_view_white).setVisibility(View.VISIBLE);
	}
	
	/**
	 * These five views are wired on every construction. The login prompt gets its listener in
	 * initData, and only when it is shown.
	 */
	private void initListener(){
		ivHead.setOnClickListener(this);
		tvUserName.setOnClickListener(this);
		ivSexM.setOnClickListener(this);
		ivSexF.setOnClickListener(this);
		tvUserSign.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Login is checked on each click rather than once at setup. While logged out, a click on
		// any wired view opens login instead of an editor.
		boolean isLogedIn = UserUtils.isUserLogin(activity);
		if(!isLogedIn){
			UserUtils.intentToLogin(activity, fragment);
		}else{
			switch (v.getId()) {
			case R.id.personal_head_iv:
				// PaiZhaoHuoXuanTu gets the fragment. onActivityResult below handles its
				// mInt_Xuan_Tu and mInt_Pai_Zhao results.
				PaiZhaoHuoXuanTu paizhao = new PaiZhaoHuoXuanTu(activity);
				paizhao.show(activity, fragment.getView().findViewById(R.id.personal_ll),fragment);
				break;

			case R.id.personal_user_name:
				// The extra key, "nick" here and "mark" for the signature, is the key
				// onActivityResult later requires in the returned data.
				Intent user = new Intent(activity,BianJiZiLiaoActivity.class);
				String nickName = tvUserName.getText().toString();
				user.putExtra("nick", nickName);
				fragment.startActivityForResult(user, CHANGE_USER_NICK_NAME);
				break;
	
			case R.id.personal_sex_m:
				// Both sex icons open the same chooser, preloaded with the sex read fresh from the
				// user DB rather than taken from the icons.
				Intent sex = new Intent(activity,SelectSexActivity.class);
				userInfo = new MyUserDbInfo(activity);
				userInfo.myGetUserInfoLast();
				sex.putExtra("sex", userInfo.mStrUserSex);
				userInfo.myHuiShou();
				fragment.startActivityForResult(sex, CHANGE_USER_SEX);
				break;
	
			case R.id.personal_sex_f:
				Intent sex1 = new Intent(activity,SelectSexActivity.class);
				userInfo = new MyUserDbInfo(activity);
				userInfo.myGetUserInfoLast();
				sex1.putExtra("sex", userInfo.mStrUserSex);
				userInfo.myHuiShou();
				fragment.startActivityForResult(sex1, CHANGE_USER_SEX);
				break;
				
			case R.id.user_sign:
				Intent sign = new Intent(activity,BianJiZiLiaoActivity.class);
				String mark = tvUserSign.getText().toString();
				sign.putExtra("mark", mark);
				fragment.startActivityForResult(sign, CHANGE_USER_SIGN);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Rebinds to a possibly new activity and fragment. Only initData runs again, so the widgets
	 * and listeners cached from the first fragment view are kept.
	 */
	public void refresh(Activity activity,Fragment fragment){
		this.activity = activity;
		this.fragment = fragment;
		initData();
	}
	/**
	 * The first if/else-if chain runs the head-image pipeline. A gallery or camera result goes to
	 * CropImageActivity with savePath "head_icon" and request mInt_Cai_Jian, and the cropped path
	 * is uploaded. The three ifs after it are checked independently for the text and sex editors.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PaiZhaoHuoXuanTu.mInt_Xuan_Tu && resultCode == Activity.RESULT_OK) { // 手机相册选择图片
			LogUtils.logDebugFor(activity,"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
			if (data != null) {
				LogUtils.logDebugFor(activity,"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				Uri myUri = data.getData();
				// A URI with an authority is resolved through the content resolver to the
				// MediaStore DATA column path. One without an authority is used directly via
				// getPath().
				if(!MyString.isEmptyServerData(myUri.getAuthority())){
					Cursor myCursor = activity.getContentResolver().query(myUri, new String[] { MediaStore.Images.Media.DATA }, null, null,null);
					if (null == myCursor) {
						ToastUtils.showToast("图片没找到");
						return;
					}
					int myColumn = myCursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// For an empty cursor or a missing DATA column, the cursor is closed and the
					// method stops with a toast rather than reading an absent row.
					if (!myCursor.moveToFirst() || myColumn < 0) {
						myCursor.close();
						ToastUtils.showToast("图片没找到");
						return;
					}
					String Tmp_Str_Path = myCursor.getString(myColumn);
					myCursor.close();
					LogUtils.logInfoFor(activity, "path=" + Tmp_Str_Path);
					Intent myIntent = new Intent(activity,CropImageActivity.class);
					myIntent.putExtra("path", Tmp_Str_Path);
					myIntent.putExtra("savePath", "head_icon");
					fragment.startActivityForResult(myIntent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
				}else{
					LogUtils.logInfoFor(activity, "path=" + myUri.getPath());
					Intent myIntent = new Intent(activity,CropImageActivity.class);
					myIntent.putExtra("path", myUri.getPath());
					myIntent.putExtra("savePath", "head_icon");
					fragment.startActivityForResult(myIntent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
				}
			}
		}
		
		else if (requestCode == PaiZhaoHuoXuanTu.mInt_Pai_Zhao && resultCode ==  Activity.RESULT_OK) { // 手机拍照
			LogUtils.logDebugFor(activity,"onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils.logDebugFor(activity,"onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName" + PaiZhaoHuoXuanTu.mStrFileName + ";");
			// Camera shots are not read from data. The path joins the static FILE_PIC_SCREENSHOT
			// folder with mStrFileName, so mStrFileName must still hold the name set when the
			// photo was taken.
			File mpath = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT, PaiZhaoHuoXuanTu.mStrFileName);
			Intent myIntent = new Intent(activity,CropImageActivity.class);
			myIntent.putExtra("path", mpath.getAbsolutePath());
			myIntent.putExtra("savePath", "head_icon");
			fragment.startActivityForResult(myIntent, PaiZhaoHuoXuanTu.mInt_Cai_Jian);
		}
		
		else if (requestCode == PaiZhaoHuoXuanTu.mInt_Cai_Jian && resultCode == Activity.RESULT_OK) { // 相册、手机拍照裁减完成后返回到此处
			if (data != null) {
				String mStrTempPicUrl = data.getStringExtra("path");
				LogUtils.logDebugFor(activity,"截取到的图片路径是 = " + mStrTempPicUrl);
				// Without a logged-in user id or a cropped path, nothing is uploaded.
				if (QuadevikApplication.loginUserId == null || mStrTempPicUrl == null) { return; }
				
				// With no network the cropped image is not uploaded and no toast is shown.
				if(NetWorkUtil.isNetworkAvailable(activity)){
					final SetUpYunPicToMyHeadIconAT myUpYunPicToMyHeadIconAT = 	new SetUpYunPicToMyHeadIconAT(mStrTempPicUrl,new MyBaseCallBack() {
						@Override
						public void callBack(String result) {
							// An empty upload result shows an error. Any other result is the
							// stored image reference passed on to the profile update.
							if(MyString.isEmptyServerData(result)){
								ToastUtils.showToastResId(R.string.PhotoUploadedException);
							}else{
								LogUtils.logDebugFor(activity,"UpYunPicToMyHeadIconAT:上传照片返回的路径 :result = " + result);
								String mStrTempPicUrl = result;
								myUpDataHeadIconImage(mStrTempPicUrl);
							}
						}
					}) ;
					myUpYunPicToMyHeadIconAT.execute();
				}
			}
		}
		// The sex chooser reports a pick with result code 22 and a "sex" extra. The user id for
		// the update comes from a fresh DB read.
		if (requestCode == CHANGE_USER_SEX && resultCode == 22) {
			String sex = data.getStringExtra("sex");
			userInfo = new MyUserDbInfo(activity);
			userInfo = new MyUserDbInfo(activity);
			userInfo.myGetUserInfoLast();
			UserUtils.myUpdateSex(activity,fragment,sex,userInfo.mStrUserId);
			LogUtils.logInfo("11",sex);
			userInfo.myHuiShou();
		}
		// 0 is the value of Activity.RESULT_CANCELED, so the editor must return that code together
		// with the "nick" extra. Results without the extra are skipped by hasExtra.
		if (requestCode == CHANGE_USER_NICK_NAME && resultCode == 0 && data!=null && data.hasExtra("nick")) {
			String nick = data.getStringExtra("nick");
			userInfo = new MyUserDbInfo(activity);
			userInfo.myGetUserInfoLast();
			UserUtils.myUpdateNickName(activity,fragment,nick,userInfo.mStrUserId);
			LogUtils.logInfo("11", nick);
			userInfo.myHuiShou();
		}
		if(requestCode == CHANGE_USER_SIGN && resultCode == 0 && data!=null && data.hasExtra("mark")){
			String userSign = data.getStringExtra("mark");
			// The new signature is shown at once, before the server answers. myUpdateSign sets it
			// again on code 0.
			tvUserSign.setText(userSign);
			userInfo = new MyUserDbInfo(activity);
			userInfo.myGetUserInfoLast();
			UserUtils.myUpdateSign(activity,fragment,userSign,userInfo.mStrUserId);
			LogUtils.logInfo("11", userInfo.mStrUserId);
			userInfo.myHuiShou();
		}
	}

	/**
	 * "男" shows only the male icon and "女" only the female icon. Null, empty or any other value
	 * hides both with INVISIBLE, which keeps their layout space.
	 */
	private void showSexPic() {
		userInfo = new MyUserDbInfo(activity);
		userInfo.myGetUserInfoLast();
		if("男".equals(userInfo.mStrUserSex)){
			ivSexM.setVisibility(View.VISIBLE);
			ivSexF.setVisibility(View.GONE);
		}else if ("女".equals(userInfo.mStrUserSex)) {
			ivSexM.setVisibility(View.GONE);
			ivSexF.setVisibility(View.VISIBLE);
		}else {
			ivSexM.setVisibility(View.INVISIBLE);
			ivSexF.setVisibility(View.INVISIBLE);
		}
		userInfo.myHuiShou();
	}
	
	
	/**
	 * Passes the uploaded reference for QuadevikApplication.loginUserId to XiuGaiTouXiangAT. On
	 * code 0 it writes the reference to both user_head_pic and user_pic1 of the row with
	 * user_lastLogin=1, then reloads ivHead. Code 101 does nothing, other codes toast a network
	 * error, and a reply without "code" or with invalid JSON only logs.
	 */
	private void myUpDataHeadIconImage(final String strTempPicUrl) {
		if(NetWorkUtil.isNetworkAvailable(activity)){
			new XiuGaiTouXiangAT(activity, QuadevikApplication.loginUserId, strTempPicUrl, new XiuGaiTouXiangAT.XiuGaiTouXiangCallBack() {
				@Override
				public void touXiangBack(String result) {
					if(MyString.isEmptyServerData(result)){
						ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
					}else{
						try {
							JSONObject resultJsonIdCode = new JSONObject(result);
							if (resultJsonIdCode.has("code")) {
								int response = resultJsonIdCode.getInt("code");
								switch (response) {
								case 0:
									ToastUtils.showToast("照片上传成功！");
									DBAdapter dbAdapter = new DBAdapter(activity);
									dbAdapter.open();
									ContentValues userValues = new ContentValues();
									mStrUserHeadPicUri = strTempPicUrl;
									userValues.put("user_head_pic", mStrUserHeadPicUri);
									userValues.put("user_pic1", mStrUserHeadPicUri);
									dbAdapter.update("USER", userValues,"user_lastLogin=1");
									userValues.clear();
									dbAdapter.close();
									ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(activity, mStrUserHeadPicUri),ivHead);
									break;
								case 101:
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
}
