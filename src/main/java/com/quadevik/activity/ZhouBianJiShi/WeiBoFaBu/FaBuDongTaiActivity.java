/*
 * Lets the user compose a post with text, up to nine photos and the current city, then publish it.
 * Each slot tap sets photoSlot and opens the picker. onActivityResult then resolves the chosen or
 * captured file, and addPhoto shows it in that slot and starts an upload. The upload callback
 * stores the URL in photoUrls and, through photoHandler, calls updatePhotoState to hide that
 * slot's progress bar and reveal the next slot. A locator callback fills the coordinates, city and
 * no-address flag at startup, publish hands everything to PublishTask, and backing out with text
 * or uploaded photos asks for confirmation.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.BitmapUtil;
import com.quadevik.location.BaiduLocator;
import com.quadevik.database.UserInfo;

import java.io.File;
import java.util.ArrayList;

public class FaBuDongTaiActivity extends BaseActivity {
	// 上下文
	private Context context = this;

	/**LOG标签*/
	String TAG = "FaBuDongTaiActivity";

	/** 发布按钮 */
	Button publishButton;
	/** 内容描述 */
	EditText contentEdit;

	/** 照片区 */
	private RelativeLayout photoContentLayout;
	/** 照片行1 */
	private LinearLayout rowLayout1;
	/** 照片1 */
	ImageView picImage1;
	/** 照片2 */
	ImageView picImage2;
	/** 照片3 */
	ImageView picImage3;
	/** 照片4 */
	ImageView picImage4;
	
	/** 照片行2 */
	private LinearLayout rowLayout2;
	/** 照片5 */
	ImageView picImage5;
	/** 照片6 */
	ImageView picImage6;
	/** 照片7 */
	ImageView picImage7;
	/** 照片8 */
	ImageView picImage8;
	
	/** 照片行3 */
	private LinearLayout rowLayout3;
	/** 照片9 */
	ImageView picImage9;
	
	/**照片 - 进度条1~9 */
	ProgressBar picProgressBar1, picProgressBar2, picProgressBar3, picProgressBar4, picProgressBar5,
				picProgressBar6, picProgressBar7, picProgressBar8, picProgressBar9;
	
	/** 当前所在地位置-icon */
	private ImageView locationIcon;
	/** 当前所在地位置-所在城市 */
	TextView locationAddress;
	/** 当前所在地位置-点击区域 */
	RelativeLayout locationLayout;

	/**（百度定位）当前纬度 */
	String latitude = "";
	/**（百度定位）当前经度 */
	String longitude = "";
	/**（百度定位 >> 地址信息）城 */
	String city;
	/**（百度定位 >> 地址信息）区 */
	String district;
	/**（百度定位 >> 地址信息）完整地址*/
	String address = "";

	
	/** 进度条 */
	ProgressDialog progressDialog = null;

	/**【所在地址开关】 >> true:没有地址；false：有地址 */
	boolean isNoAddress = false;
	
	/**
	 * Holds every decoded photo so onDestroy can recycle it; addPhoto appends on each pick, so
	 * picking a slot twice leaves two bitmaps here.
	 */
	private ArrayList<Bitmap> bitmaps = null;

	int slotCount;

	/**
	 * Set from the last logged-in user in initData; addPhoto starts an upload only when it is
	 * non-null, and PublishTask sends it as userId.
	 */
	String userId = "";

	/**
	 * Uploaded photo URLs, indexed by slot minus one and filled by UploadCallback; it is created
	 * in initData, and onKeyDown treats a non-empty list as unsaved work.
	 */
	ArrayList<String> photoUrls;
	
	/**
	 * The slot, 1 to 9, that the next picked photo goes into; the slot click listeners set it
	 * before the picker opens, and addPhoto uses it both to choose the image view and as the
	 * upload tag.
	 */
	int photoSlot = 1;

	/** 照片上传完成后更新照片状态 */
	BaseHandler photoHandler = new FaBuHandler(this);

	// ==================================== 获取数据 ====================================
	/**
	 * onCreate 方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes first so initViews finds its views. Listeners and locating start
		// after photoUrls and the views exist.
		setContentView(R.layout.activity_fa_bu_dong_tai);
		
		/* 初始化数据 */
		initData();
		
		/* 页面初始化控件 */
		initViews();
		
		/* 设置监听器 */
		bindListeners();
		
		// 开始定位
		startLocating();
		
	}

	/**
	 * 【按键】
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logDebug(TAG, "【返回键】");
		// Only the back key is intercepted, and only when there is text or at least one uploaded
		// URL. Returning false keeps the screen open until the dialog's confirm button finishes it
		// through ExitDialogListener. A photo still uploading is not yet in photoUrls, so it alone
		// does not bring up the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String content = contentEdit.getText().toString().trim();
			// 有内容，弹出询问框
			if (photoUrls.size() != 0 || !StringUtils2.isNullOrPlaceholder(content)) {
				MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
				builder.setTitle("确定要退出新记事？");
				builder.setMessage("退出将无法保存照片信息");
				builder.setPositiveButton("确定退出", new ExitDialogListener(this));
				builder.setNegativeButton("取消", null);

				builder.create().show();
				return false;
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 【获取照片之后onActivityResult】
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the gallery or camera request adds a photo; any other result
		// leaves photoSlot and all slots unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(TAG, "拍照onActivityResult():data = " + data + ";");
		// 照片路径
		String picPath = null;
		
		// 【手机相册选择图片】
		if (requestCode == PhotoPicker.REQUEST_PICK && resultCode == RESULT_OK) {
			LogUtils.logDebug(TAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
			if (data != null) {
				// The returned content URI is queried for its _data column to get a file path; a
				// null intent, a URI without authority or an empty cursor adds nothing.
				Uri uri2 = null;
				uri2 = data.getData();
				String authority = uri2.getAuthority();
				if (!StringUtils2.isNullOrPlaceholder(authority)) {
					ContentResolver contentResolver1 = getContentResolver();
					Cursor cursor = null;
					cursor = contentResolver1.query(uri2, new String[] { "_data" },
						null, null, null);
					
					// A null cursor gets a toast, while an empty cursor is closed without any
					// message.
					if (cursor == null) {
						ToastUtils.showToast("图片没找到");
					} else {
						boolean found = cursor.moveToFirst();
						if (found) {
							picPath = cursor.getString(cursor.getColumnIndex("_data"));
						}
						// The cursor is closed before addPhoto runs, and found is checked again so
						// a path is added only after a row was actually read.
						cursor.close();

						if (found) {
							LogUtils.logInfo(TAG, "path=" + picPath);
							this.addPhoto(picPath);
						}
					}
					
				}
			}

			// 【手机拍照】
		} else if (requestCode == PhotoPicker.REQUEST_CAMERA && resultCode == RESULT_OK) {
			LogUtils.logDebug(TAG, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils
					.logDebug(TAG, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName" + PhotoPicker.photoFileName + ";");
			// Camera shots are not read from the intent: the path is rebuilt from PhotoPicker's
			// static directory and file name, so data may be null here.
			File fileDir = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName);
			picPath = fileDir.getAbsolutePath();
			this.addPhoto(picPath);
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles each stored bitmap, skipping nulls and bitmaps already recycled, then empties
		// the list and requests a garbage collection.
		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap b = bitmaps.get(i);
				if (b != null && !b.isRecycled()) {
					b.recycle();
				}
			}
			bitmaps.clear();
			System.gc();
		}
	}
	/**
	 * 【初始化数据】
	 */
	private void initData() {

		// 当前登录用户ID
		UserInfo userInfo = new UserInfo();
		// initData creates photoUrls, the progress dialog and the bitmap list before any listener
		// or callback runs; onKeyDown, addPhoto and UploadCallback use them without null checks on
		// photoUrls.
		userInfo.loadLastLoginUser();
		userId = userInfo.userId;
	
		// 照片URL
		photoUrls = new ArrayList<String>();

		// 初始进度条
		progressDialog = new ProgressDialog(context);
		
		// 照片
		bitmaps = new ArrayList<Bitmap>();
		
	}// end
	
	/**
	 * 【页面初始化控件】
	 */
	private void initViews() {

		// ======================== 标题栏 ========================
		// 发表
		publishButton = (Button) findViewById(R.id.activity_fa_bu_dong_tai_fa_bu_button);
		
		// ======================== 内容 ========================
		// 正文。内容输入框
		contentEdit = (EditText) findViewById(R.id.activity_fa_bu_dong_tai_content_description_textView);
		// The colour is chosen once at creation from the layout's initial text: C4 when there is
		// text, C7 when it is empty.
		String strContent = contentEdit.getText().toString();
		if (!StringUtils2.isEmpty(strContent)) {
			contentEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C4));
		}else {
			contentEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C7));
		}

		//==========照片区==========
		photoContentLayout = (RelativeLayout) findViewById(R.id.activity_fa_bu_dong_tai_photo_content_rl);
		//照片行1
		rowLayout1 = (LinearLayout) findViewById(R.id.include_fa_bu_dong_tai_ll_row1);
		// Each slot's image and progress bar are looked up in pairs; addPhoto and updatePhotoState
		// select them by slot number 1 to 9.
		picImage1 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_1);
		picProgressBar1 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_1_progressBar01);
		picImage2 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_2);
		picProgressBar2 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_2_progressBar02);
		picImage3 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_3);
		picProgressBar3 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_3_progressBar03);
		picImage4 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_4);
		picProgressBar4 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_4_progressBar04);
		//照片行2
		rowLayout2 = (LinearLayout) findViewById(R.id.include_fa_bu_dong_tai_ll_row2);
		picImage5 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_5);
		picProgressBar5 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_5_progressBar05);
		picImage6 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_6);
		picProgressBar6 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_6_progressBar06);
		picImage7 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_7);
		picProgressBar7 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_7_progressBar07);
		picImage8 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_8);
		picProgressBar8 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_8_progressBar08);
		//照片行3
		rowLayout3 = (LinearLayout) findViewById(R.id.include_fa_bu_dong_tai_ll_row3);
		picImage9 = (ImageView) findViewById(R.id.include_fa_bu_tong_tai_iv_pic_9);
		picProgressBar9 = (ProgressBar) findViewById(R.id.include_fa_bu_tong_tai_pic_9_progressBar09);
		
		// =========当前所在地位置区================
		locationLayout = (RelativeLayout) findViewById(R.id.activity_fa_bu_dong_tai_location_rl_all);
		// 当前所在地位置-icon
		locationIcon = (ImageView) findViewById(R.id.activity_fa_bu_dong_tai_location_icon_imageView);
		// 当前所在地位置-所在城市
		locationAddress = (TextView) findViewById(R.id.activity_fa_bu_dong_tai_location_address_textView);
		
	}// end

	
	/**
	 * 【设置监听器】
	 */
	private void bindListeners() {

		// ================标题栏 监听区================
		// 发表。监听器
		publishButton.setOnClickListener(new PublishClickListener(this));
		
		// 所在地位置。监听器
		locationLayout.setOnClickListener(new LocationToggleListener(this));

		// ===============相册 监听区================
		// 照片行1 === 没有监听器
		// 照片1 选择照片
		picImage1.setOnClickListener(new Tab1ClickListener(this));
		// 照片2 选择照片
		picImage2.setOnClickListener(new Tab2ClickListener(this));
		// 照片3 选择照片
		picImage3.setOnClickListener(new Tab3ClickListener(this));
		// 照片4 选择照片
		picImage4.setOnClickListener(new Tab4ClickListener(this));
		
		// 照片行2 === 没有监听器
		// 照片5 选择照片
		picImage5.setOnClickListener(new Tab5ClickListener(this));
		// 照片6 选择照片
		picImage6.setOnClickListener(new PhotoSlot6ClickListener(this));
		// 照片7 选择照片
		picImage7.setOnClickListener(new PhotoSlot7ClickListener(this));
		// 照片8 选择照片
		picImage8.setOnClickListener(new PhotoSlot8ClickListener(this));
		
		// 照片行3 === 没有监听器
		// 照片9 选择照片
		picImage9.setOnClickListener(new PhotoSlot9ClickListener(this));
		
		
	}// end

	/**
	 * 【开始定位】
	 */
	private void startLocating() {

	
		// The locator is not kept in a field; its results reach this activity only through
		// FaBuLocationCallback, which writes the location fields and views.
		new BaiduLocator(this.context).setCallback(new FaBuLocationCallback(this));

	}// end
	

	/**
	 * 【添加一张照片】
	 * @param inSDPath
	 */
	private void addPhoto(String inSDPath) {
		// The picked file is decoded with a scaled size toward 800 by 480 and saved again as a new
		// file; that saved path, not the original, is what gets uploaded.
		Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(inSDPath, 800.0F, 480.0F, true);
		String path = BitmapUtil.saveBitmapSafely(bitmap, "weibo", "");
		if (bitmaps != null) {
			bitmaps.add(bitmap);
		}

		// The slot's progress bar becomes visible along with the image and stays until
		// updatePhotoState receives that slot from the upload. A photoSlot outside 1 to 9 displays
		// nothing but is still uploaded.
		switch (photoSlot) {
		case 1:
			picProgressBar1.setVisibility(View.VISIBLE);
			picImage1.setImageBitmap(bitmap);
			break;
		case 2:
			picProgressBar2.setVisibility(View.VISIBLE);
			picImage2.setImageBitmap(bitmap);
			break;
		case 3:
			picProgressBar3.setVisibility(View.VISIBLE);
			picImage3.setImageBitmap(bitmap);
			break;
		case 4:
			picProgressBar4.setVisibility(View.VISIBLE);
			picImage4.setImageBitmap(bitmap);
			break;
		case 5:
			picProgressBar5.setVisibility(View.VISIBLE);
			picImage5.setImageBitmap(bitmap);
			break;
		case 6:
			picProgressBar6.setVisibility(View.VISIBLE);
			picImage6.setImageBitmap(bitmap);
			break;
		case 7:
			picProgressBar7.setVisibility(View.VISIBLE);
			picImage7.setImageBitmap(bitmap);
			break;
		case 8:
			picProgressBar8.setVisibility(View.VISIBLE);
			picImage8.setImageBitmap(bitmap);
			break;
		case 9:
			picProgressBar9.setVisibility(View.VISIBLE);
			picImage9.setImageBitmap(bitmap);
			break;

		default:
			break;
		}

		LogUtils.logDebug(TAG, "mStrUserId = " + userId + ",path = " + path);
		// Without a user id or a saved path no upload starts, so no callback follows and the
		// slot's progress bar stays visible. The slot is sent as a string tag, for example "3".
		if (userId != null && path != null) {
			ImageUploadTask uploadTask = new ImageUploadTask(userId, "" + photoSlot,
					path);
			uploadTask.setCallback(new UploadCallback(this));
			uploadTask.execute(new String[] { "" });
		}
	}// end
	
	/**
	 * 【上传成功后，根据不同的标记选择不同的操作】
	 * @param tag
	 */
	void updatePhotoState(int tag) {
		// Hides the finished slot's progress bar and reveals the next slot, so slots open one at a
		// time. After slots 4 and 8 the next row is shown too; for example, tag 4 shows row 2 with
		// image 5, and slot 9 opens nothing further.
		LogUtils.logDebug(TAG, "tags = " + tag);
		switch (tag) {
		case 1:
			picProgressBar1.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 1");
			picImage2.setVisibility(View.VISIBLE);
			break;
		case 2:
			picProgressBar2.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 2");
			picImage3.setVisibility(View.VISIBLE);
			break;
		case 3:
			picProgressBar3.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 3");
			picImage4.setVisibility(View.VISIBLE);
			break;
		case 4:
			picProgressBar4.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 4");
			rowLayout2.setVisibility(View.VISIBLE);
			picImage5.setVisibility(View.VISIBLE);
			break;
		case 5:
			picProgressBar5.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 5");
			picImage6.setVisibility(View.VISIBLE);
			break;
		case 6:
			picProgressBar6.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 6");
			picImage7.setVisibility(View.VISIBLE);
			break;
		case 7:
			picProgressBar7.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 7");
			picImage8.setVisibility(View.VISIBLE);
			break;
		case 8:
			picProgressBar8.setVisibility(View.GONE);
			LogUtils.logDebug(TAG, "tags = 8");
			rowLayout3.setVisibility(View.VISIBLE);
			picImage9.setVisibility(View.VISIBLE);
			break;
		case 9:
			picProgressBar9.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}// end
	
	/**
	 * 【发布】
	 */
	final void publish(ArrayList<String> pics, String content, String address,
			int isOpen, String latitude, String longitude) {
		// The task takes its arguments in the order pictures, latitude, longitude, content,
		// address, isOpen, which differs from this method's parameter order.
		PublishTask task = new PublishTask(this, context,pics,latitude,longitude,content,address,isOpen);
		task.execute(new String[]{ "" });
	}// end
	
	/**
	 * 【选取照片】
	 */
	void pickPhoto(ImageView tab) {
		// 关闭键盘，用于焦点切换
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden from the content field before the picker menu, anchored on the
		// tapped slot image, opens.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		
		new PhotoPicker(context).showMenu(this, tab);
	}// end
}
