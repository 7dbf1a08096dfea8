/*
 * Shows the last logged-in user's profile (avatar, nickname, gender, city, signature and birthday)
 * and lets each row be edited. A row tap opens an editor with startActivityForResult.
 * onActivityResult then matches the request and result codes and submits the changed field through
 * updateUserInfo. The avatar takes several results: a picked image (2005) or a camera photo (2006)
 * goes to CropImageActivity as request 2007, and the cropped file is uploaded with
 * ImageUploadTask. userData is reloaded with loadLastLoginUser whenever a stored value is read or
 * changed.
 */
package com.quadevik.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.image.ImageLoader;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.WeiZhang.WeiZhangXuanZeChengShiNewActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.net.request.RegisterInfoSubmitter;
import com.quadevik.net2.ImageUploadTask;

import java.io.File;

/**
 * The activity is the one click listener for all six rows; onClick tells them apart by view id.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	/** 当前类名 */
	private String tag = UserInfoActivity.class.getSimpleName(); 
	
 	/**
 	 * context and activity both alias this; they are handed to PhotoPicker and
 	 * RegisterInfoSubmitter where a Context or Activity is expected.
 	 */
 	private Context context = this;
 	private Activity activity = this;

	private RelativeLayout headViewRow;		//头像所在的区域
	private RelativeLayout nickNameRow;		//昵称所在的区域
	private RelativeLayout sexRow;			//性别所在的区域
	private RelativeLayout cityRow;			//所在城市区域
	private RelativeLayout signRow;			//描述信息的区域
	private RelativeLayout birthdayRow; 	//生日的区域
	
	/**
	 * Root layout passed to PhotoPicker.showMenu together with this activity when the avatar row
	 * is tapped.
	 */
	private View editRootView = null;
	
	ImageView headImage;
	TextView nickNameText;
	TextView sexText;
	TextView cityText;
	TextView signText;
	private TextView birthdayText;
	
	/**
	 * Replaced by a fresh load each time a handler needs the stored user, and not reused between
	 * handlers.
	 */
	private UserInfo userData;
	/**
	 * Last city returned by the city picker, also written to cityText.
	 */
	private String city;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        super.setContentView(R.layout.mine_info_layout);
        // initViews must run first, because bindListeners and showUserInfo use the views it
        // looks up and would hit null fields otherwise.
        initViews();
        bindListeners();
        showUserInfo();
        
	}
	
	
	/**
	 * 从本地加载用户的各种信息并显示在界面上
	 */
	private void showUserInfo() {
		userData = new UserInfo();
		// Each field below is applied only when it is non-empty, so an empty stored value leaves
		// the view's layout text. The avatar URL comes from NetWorkUtil.getPicUrl, and the default
		// avatar drawable is given to the loader as well.
		userData.loadLastLoginUser();
		//加载头像
        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.headPic))
            ImageLoader.getInstance().display(NetWorkUtil.getPicUrl(userData.headPic), headImage,
                    QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang), false);

		//加载用户角色信息--昵称,性别,所在城市,个性签名
        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.nickname))
            nickNameText.setText(userData.nickname);

        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.gender))
            sexText.setText(userData.gender);

        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.city))
            cityText.setText(userData.city);

        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.motto))
            signText.setText(userData.motto);

		// Only values longer than 10 characters are shown, cut to their first 10. For example,
		// 1990-05-01 00:00:00 shows as 1990-05-01, while a bare 10-character date is not shown.
		if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(userData.birthday) && userData.birthday.length()>10)
    		birthdayText.setText(userData.birthday.substring(0, 10));
	}

	/**
	 * 界面布局，初始化各个控件
	 */
	private void initViews(){
		/**初始化顶部工具条*/
		TextView tvTitle = (TextView)findViewById(R.id.common_title_tv);
		tvTitle.setText("个人信息");
		/**个人信息弹出menu*/
		editRootView=(RelativeLayout)findViewById(R.id.mine_info_edit_rootview);
		//标签
		headViewRow = (RelativeLayout)findViewById(R.id.activity_mine_info_headview_title);
		nickNameRow = (RelativeLayout)findViewById(R.id.activity_mine_info_nick_name_title);
		sexRow = (RelativeLayout)findViewById(R.id.activity_mine_info_sex_title);
		cityRow = (RelativeLayout)findViewById(R.id.activity_mine_info_city_title);
		
		signRow = (RelativeLayout)findViewById(R.id.activity_mine_info_qian_ming_title);
		birthdayRow = (RelativeLayout)findViewById(R.id.activity_mine_info_birthday_title);
		//内容
		headImage = (ImageView)findViewById(R.id.activity_mine_info_headview_img);
		
		nickNameText = (TextView)findViewById(R.id.activity_mine_info_nick_name_tv);
		sexText = (TextView)findViewById(R.id.activity_mine_info_sex_tv);
		cityText = (TextView)findViewById(R.id.activity_mine_info_city_tv);

		signText = (TextView)findViewById(R.id.activity_mine_info_sign_tv);
		birthdayText = (TextView)findViewById(R.id.activity_mine_info_birthday_tv);
	}
	
	/**
	 * Sets this activity as the listener on all six rows, so every row tap goes through onClick.
	 */
	private void bindListeners(){
		headViewRow.setOnClickListener(this);
		nickNameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		cityRow.setOnClickListener(this);
		signRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
	}

	/**
	 * 进入相关联的编辑界面
	 */
	@Override
	public void onClick(View view) {
		// Each editor is launched with its own request code: 1210 nickname, 1211 gender, 1212
		// signature, 1213 birthday and 1 city. onActivityResult uses these codes to decide which
		// field to save.
		switch (view.getId()) {
		//头像修改
		case R.id.activity_mine_info_headview_title:
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method is active and a view has focus,
			// since getCurrentFocus supplies the window token.
			if (imm.isActive()  &&  getCurrentFocus()!=null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			new PhotoPicker(context).showMenu(activity,editRootView);
			break;
			
		//进入编辑昵称
		case R.id.activity_mine_info_nick_name_title:
			Intent updateNickNameIntent = new Intent(UserInfoActivity.this,BianJiZiLiaoActivity.class);
			// The current nickname goes in extra nick so the editor starts from it; the signature
			// and birthday editors get theirs the same way in mark and birthday.
			updateNickNameIntent.putExtra("nick", nickNameText.getText().toString());
			startActivityForResult(updateNickNameIntent,1210);
			break;
		//进入性别编辑模块
		case R.id.activity_mine_info_sex_title:
			Intent updateSexIntent = new Intent(UserInfoActivity.this,SelectSexActivity.class);
			// Gender is read from a fresh load of the stored user rather than from sexText, and
			// userData is cleared once the extra is set.
			userData = new UserInfo();
			userData.loadLastLoginUser();
			updateSexIntent.putExtra("sex", userData.gender);
			userData.clear();
			startActivityForResult(updateSexIntent,1211);
			break;
		//选择所在城市
		case R.id.activity_mine_info_city_title:
			// The city result is matched in onActivityResult by resultCode 1, not by this request
			// code.
			Intent updateCityIntent = new Intent(context, WeiZhangXuanZeChengShiNewActivity.class);
			startActivityForResult(updateCityIntent, 1);
			break;
		//进入编辑个性签名
		case R.id.activity_mine_info_qian_ming_title:
			Intent updateSignIntent = new Intent(UserInfoActivity.this,BianJiZiLiaoActivity.class);
			updateSignIntent.putExtra("mark", signText.getText().toString());
			startActivityForResult(updateSignIntent,1212);
			break;
		//进入出生年月编辑选择,修改用户的出生日期
		case R.id.activity_mine_info_birthday_title:
			Intent updateBirthdayIntent = new Intent(UserInfoActivity.this,UserBirthdayActivity.class);			
			updateBirthdayIntent.putExtra("birthday", birthdayText.getText().toString());
			startActivityForResult(updateBirthdayIntent,1213);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 裁剪后的头像路径
	 */
	String picturePath = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Logs all three arguments before branching, which helps trace which branch a result took.
		LogUtils.logDebug(tag, "onActivityResult():选择功能块：requestCode = " + requestCode + ";");
		LogUtils.logDebug(tag, "onActivityResult():处理结果 ：resultCode = " + resultCode + ";");
		LogUtils.logDebug(tag, "onActivityResult():data = " + data + ";");
		/** 选择图片后进行裁剪 */
		if (requestCode == 2005 && resultCode == RESULT_OK) {
			// Request 2005 with RESULT_OK carries the picked image URI in data. It is turned into
			// a file path and sent to CropImageActivity as request 2007, with savePath head_icon.
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is looked up through the content resolver's MediaStore
				// DATA column. One without an authority is treated as a plain path, and
				// uri.getPath() is used directly.
				if (!StringUtils2.isNullOrPlaceholder(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					// A null cursor or an empty result means no path was found, so the cursor is
					// closed if present and a toast replaces the crop step.
					if (null == cursor || !cursor.moveToFirst()) {
						if (null != cursor) {
							cursor.close();
						}
						ToastUtils.showToast("图片没找到");
					} else {
						String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						// The cursor is closed as soon as the path is read, before the crop screen
						// starts.
						cursor.close();
						LogUtils.logInfo(tag, "path=" + imgPath);

						Intent intent = new Intent(this, CropImageActivity.class);
						intent.putExtra("path", imgPath);
						intent.putExtra("savePath", "head_icon");
						// 截图回调
						startActivityForResult(intent, 2007);
					}
				} else {
					String imgPath = uri.getPath();
					LogUtils.logInfo(tag, "path=" + imgPath);
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("path", imgPath);
					intent.putExtra("savePath", "head_icon");
					// 截图回调
					startActivityForResult(intent, 2007);
				}
			}
		} else if (requestCode == 2006 && resultCode == RESULT_OK) {
			/** 拍照功能的截图 */
			File temp = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName);
			//设置路径
			Intent intent = new Intent(this, CropImageActivity.class);
			// For request 2006, data is not read. The crop screen gets the absolute path of the
			// file at PhotoPicker.screenshotDir with PhotoPicker.photoFileName.
			intent.putExtra("path", temp.getAbsolutePath());
			intent.putExtra("savePath", "head_icon");// 文件路径位置
			// 截图回调
			startActivityForResult(intent, 2007);
		} else if (requestCode == 2007 && resultCode == RESULT_OK) {
			/** 收到裁剪图片按钮的回调 */
			if (data != null) {
				// The crop screen returns the saved file's path in extra path, and the path is
				// kept in picturePath.
				picturePath = data.getStringExtra("path");
				LogUtils.logDebug(tag, "截取到的图片路径是 = " + picturePath);
				/** 开始网络上传 */
				if (QuadevikApplication.loginUserId != null) {
					if (picturePath != null) {
						ImageUploadTask imageUploadTask = new ImageUploadTask(picturePath, new UserInfoUploadCallback(this));
						imageUploadTask.execute();
					}
				}
			}
		} 
		else if (resultCode == 1) {
			// Reached for any result with resultCode 1 that matched none of the RESULT_OK branches
			// above, whatever its request code. The city in extra chengshi is submitted and shown
			// at once.
			city = data.getExtras().getString("chengshi");
			updateUserInfo(null, null, null, city, null,null);
			cityText.setText(city);
		}else if(requestCode == 1211&&resultCode==22){
			/**更新--性别*/
			String sexModeUpdated = data.getStringExtra("sex");
			// Gender comes back with resultCode 22 and the new value in extra sex. It is submitted
			// through updateUserInfo.
			userData = new UserInfo();
			userData.loadLastLoginUser();
			//更新性别
			updateUserInfo(null, null, sexModeUpdated, null, null,null);
			userData.clear();
		}else if(requestCode == 1210&&resultCode==0){
			/**更新--昵称*/
			String nickNameUpdated ;
			// The nickname, signature and birthday editors report with resultCode 0. Each branch
			// saves only when data holds its expected extra, so a result without it changes
			// nothing.
			if(data!=null&&data.hasExtra("nick")){
				nickNameUpdated = data.getStringExtra("nick");
					userData = new UserInfo();
					userData.loadLastLoginUser();
					//更新用户昵称
					updateUserInfo(null, nickNameUpdated, null, null, null,null);
					userData.clear();
			}
		}else if(requestCode == 1212&&resultCode==0){
			/**更新--个人签名*/
			String signatureUpdated ;
			if(data!=null&&data.hasExtra("mark")){
				signatureUpdated = data.getStringExtra("mark");
				// The new signature is shown on screen before the update is submitted.
				signText.setText(signatureUpdated);
				
				userData = new UserInfo();
				userData.loadLastLoginUser();
				//更新用户签名信息
				updateUserInfo(null, null, null, null, signatureUpdated,null);
				userData.clear();
			}
		}else if(requestCode == 1213&&resultCode==0){
			/** 更新--出生日期 */
			String updateDate;
			if (data != null && data.hasExtra("birthday")) {
				updateDate = data.getStringExtra("birthday");
				birthdayText.setText(updateDate);
				//更新用户出生日期信息
				userData = new UserInfo();
				userData.loadLastLoginUser();
				// " 00:00:00" is appended before sending, so "yyyy-MM-dd" becomes the 19-character
				// form that showUserInfo cuts back to 10.
				updateUserInfo(null, null, null, null,null,updateDate+" 00:00:00");
				userData.clear();
			}
		}
	}
	
	/**
	 * 提交用户信息的修改
	 * @param head 头像
	 * @param nickName	昵称
	 * @param sex		性别
	 * @param city		所在城市
	 * @param signature 个人签名
	 * @param birthdate 个人出生日期
	 */
	final synchronized void updateUserInfo(String head, String nickName, String sex, String city, String signature,String birthdate) {
		// Each caller passes null for every field except the one it changes. RegisterInfoSubmitter
		// gets all six values, while UserInfoSaveCallback gets the first five, without birthdate.
		// The method is synchronized on this activity, so two calls cannot build submitters at the
		// same time.
		RegisterInfoSubmitter registerInfoSubmitter = new RegisterInfoSubmitter(context, head, nickName, sex, city, signature,birthdate, new UserInfoSaveCallback(this, head, nickName, sex, city, signature));
	}

}
