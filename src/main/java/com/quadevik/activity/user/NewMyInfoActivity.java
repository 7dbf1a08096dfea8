/*
 * Profile-completion screen where the user sets an avatar, nickname, gender and city. Clicks are
 * handled by listener classes that receive this activity, and picked data comes back through
 * onActivityResult. A gallery pick (request 2005) or a camera shot (2006) is turned into a file
 * path and sent to CropImageActivity (request 2007). The cropped image is then decoded into
 * avatarView and, if QuadevikApplication.loginUserId is set, uploaded with ImageUploadTask. The
 * static isVisible flag is true only between onResume and onPause.
 */
package com.quadevik.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;
import com.quadevik.net2.ImageUploadTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;

public class NewMyInfoActivity extends BaseActivity {
	private String tag = NewMyInfoActivity.class.getSimpleName();
	Context context = this;
	Activity activity = this;
	View parentView = null;
	// 拍照
	private ImageView avatarView = null;
	String uploadedPic = null;
	EditText nickEdit = null;

	private Button confirmButton = null;
	private CheckBox sexCheckBox; // 男女
	TextView cityView = null;
	/**
	 * Matches the checkbox, which initViews sets to checked as the male default.
	 */
	String sex = "男";
	String city;

	public static boolean isVisible = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.item_popup_wimdow_zi_liao);
		// initViews must run before bindListeners, because the listeners attach to views it
		// looks up.
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("完善资料");
		parentView = (RelativeLayout) findViewById(R.id.item_popup_wimdow_zi_liao_rl_ParentView);
		avatarView = (ImageView) findViewById(R.id.item_popup_wimdow_zi_liao_iv_pai_zhao);

		nickEdit = (EditText) findViewById(R.id.item_popup_wimdow_zi_liao_et_ni_cheng);
		sexCheckBox = (android.widget.CheckBox) findViewById(R.id.user_info_sex_checkbox);
		sexCheckBox.setChecked(true); // 默认性别为男
		confirmButton = (Button) findViewById(R.id.item_popup_wimdow_zi_liao_btn_queding);
		cityView = (TextView) findViewById(R.id.user_info_city_tv);
		// Reads the last chosen city from the preferences file named by
		// CacheKeys.lastChooseCityKey, and falls back to LocationInfo.defaultCity when nothing was
		// saved. The local variable shadows the city field, which stays null until a city pick
		// returns.
		SharedPreferences sh = getSharedPreferences(CacheKeys.lastChooseCityKey,
				Context.MODE_PRIVATE);
		String city = sh.getString("lastShowCity", LocationInfo.defaultCity);
		cityView.setText(city);
	}

	private void bindListeners() {
		avatarView.setOnClickListener(new SaveInfoClickListener(this));
		sexCheckBox.setOnCheckedChangeListener(new GenderCheckedListener(this));
		confirmButton.setOnClickListener(new NickNameSaveListener(this));
		cityView.setOnClickListener(new CityPickClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(tag, 
				"onActivityResult():选择功能块：requestCode = " + requestCode + ";");
		LogUtils.logDebug(tag,
				"onActivityResult():处理结果 ：resultCode = " + resultCode + ";");
		LogUtils.logDebug(tag, "onActivityResult():data = " + data + ";");
		if (requestCode == 2005 && resultCode == RESULT_OK) // 选择图库的图片
		{
			LogUtils.logDebug(tag,
					"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
			if (data != null) {
				LogUtils.logDebug(tag,
						"onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				Uri uri = data.getData();
				// When the URI has a real authority, it is queried through the content resolver
				// for its MediaStore DATA column. When the authority is null or a placeholder by
				// StringUtils2.isNullOrPlaceholder, the URI path itself is used as the file path.
				if (!StringUtils2.isNullOrPlaceholder(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (cursor == null) {
						ToastUtils.showToast("图片没找到");
					} else {
						int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// An empty result or a missing DATA column gives a null path. The cursor
						// is closed before that check, so it is released on both outcomes, and a
						// null path shows the same not-found toast as a null cursor.
						String path = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
						cursor.close();
						if (path == null) {
							ToastUtils.showToast("图片没找到");
							return;
						}
						LogUtils.logInfo(tag, "path=" + path);
						
						Intent intent = new Intent(this,
								CropImageActivity.class);
						intent.putExtra("path", path);
						// All three sources send the same pair of extras, a source path and the
						// save name head_icon, and wait for the crop under request 2007.
						intent.putExtra("savePath",
								"head_icon");
						startActivityForResult(intent, 2007);
					}
				} else {
					String path = uri.getPath();
					LogUtils.logInfo(tag, "path=" + path);
					
					Intent intent = new Intent(this,
							CropImageActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("savePath",
							"head_icon");
					startActivityForResult(intent, 2007);
				}
			}
		}
		else if (requestCode == 2006 && resultCode == RESULT_OK) // 手机拍照
		{
			LogUtils.logDebug(tag, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils.logDebug(tag,
					"onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"
							+ PhotoPicker.photoFileName + ";");
			// Rebuilds the photo's location from PhotoPicker's static screenshotDir and
			// photoFileName. These must still hold the names used when the camera was launched.
			File f = new File(PhotoPicker.screenshotDir,
					PhotoPicker.photoFileName);
			
			Intent intent = new Intent(this,
					CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			intent.putExtra("savePath",
					"head_icon");
			startActivityForResult(intent, 2007);
		}
		else if (requestCode == 2007
				&& resultCode == RESULT_OK) {
			if (data != null) {
				String picturePath = data.getStringExtra("path");
				LogUtils.logDebug(tag, "截取到的图片路径是 = " + picturePath);
				// decodeFile returns null for a missing or undecodable file, which leaves
				// avatarView cleared while the upload below still runs.
				Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
				avatarView.setImageBitmap(bitmap);
				// Upload happens only when QuadevikApplication.loginUserId is set and the
				// crop returned a path. Otherwise the image is only shown locally.
				if (QuadevikApplication.loginUserId != null &&
						picturePath != null) {
					ImageUploadTask uploadTask = new ImageUploadTask(
							picturePath, new PhotoUploadCallback(this));
					uploadTask.execute();
				}
			}
		}
		else if (resultCode == 1) {
			city = data.getExtras().getString("chengshi");
			cityView.setText(city);
		}
	}
}
