/*
 * Lets the user certify a car by supplying a plate number, a car photo and a driving-license
 * photo, then submitting them. Picked or captured images come back through onActivityResult, which
 * sends each one to CarMarkCropImageActivity. The cropped file is decoded and given to
 * handleCropResult, which uses pictureType to choose the slot it fills. saveMarkedBitmap copies
 * the image, writes it as a PNG under screenshotDir and starts an upload. pictureType must be 1 or
 * 2 before a crop result arrives, otherwise the result is dropped. submitCertification later sends
 * the plate, both photo address fields, car id, type and brand in one request.
 */
package com.quadevik.activity.userCar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CarMarkCutPicture.CarMarkCropImageActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.carinfo.CarWashAdRequest;
import com.quadevik.activity.carinfo.ImageUploadTask;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartMarkActivity extends BaseActivity {
	Context context = this;
	String tag = "StartMarkActivity";

	Button commitButton;// 提交认证按钮
	TextView regionText;// 地区 ： 辽宁//北京//
	EditText plateEdit;// 车牌号

	ImageView carPhotoHelp, licenseHelp;// 车照片帮助，行驶证帮助
	ImageView carPhotoView, licenseView;// 车照片，行驶证照片

	private Bitmap carPhotoBitmap;// 车照片
	private Bitmap licenseBitmap;// 行驶证照片

	String plateNumber;// 车牌

	public final String appName = "Quadevik";
	/**
	 * Built once per instance from the external storage root, so every saved image lands under the
	 * Quadevik folder on shared storage.
	 */
	public final File storageDir = Environment.getExternalStorageDirectory();
	public final File appDir = new File(storageDir, appName);
	public File screenshotDir = new File(appDir, "images/screenshots");
	public String carPhotoFileName = "carPhoto.jpg";
	String licenseFileName = "drivingLicense.jpg";

	private String carType = "";
	private String carBrand = "";
	String carPhotoUrl = "";
	String licensePhotoUrl = "";

	ImageButton agreeButton;
	private TextView agreementText = null;

	String carId = "";

	int pictureType = -1;// 记录点击的照片类型：1=车照片，2=行驶证

	boolean enabled = true;

	Dialog tipDialog = null;// 提示对话框

	/**
	 * Order matters: initViews binds the views that initIntentData writes into and that
	 * bindListeners attaches listeners to, so calling either one first would hit null fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_mark);
		initViews();
		initIntentData();
		bindListeners();
	}

	/**
	 * Handles three requests in sequence: a gallery pick or a camera shot each launch the cropper
	 * with a file path, and the crop result is decoded and stored. Any other request that returns
	 * RESULT_OK is ignored. A cancel from any request only redraws the two image views.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(tag, "拍照onActivityResult():data = " + data + ";");

		/* 手机相册选取图片 */
		if (requestCode == PhotoPicker.REQUEST_PICK && resultCode == RESULT_OK) {

			LogUtils.logDebug(tag, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");

			if (data != null) {
				LogUtils.logDebug(tag, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
				final Uri uri = data.getData();
				// A result with no data, no URI or no authority ends here without a toast.
				if (uri != null && uri.getAuthority() != null) {

					// With a usable authority the real file path is read from the MediaStore DATA
					// column. Otherwise the URI path itself is taken as the file path.
					if (!StringUtils2.isNullOrPlaceholder(uri.getAuthority())) {
						Cursor localCursor = this.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						if (localCursor == null) {
							ToastUtils.showToast("图片没找到");
							return;
						}
						// An empty cursor and a missing DATA column both close the cursor and show
						// the same not-found toast, so the cropper is never started without a
						// path.
						if (!localCursor.moveToFirst() || localCursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
							localCursor.close();
							ToastUtils.showToast("图片没找到");
							return;
						}

						String path = localCursor.getString(localCursor.getColumnIndex(MediaStore.Images.Media.DATA));
						localCursor.close();
						LogUtils.logInfo(tag, "path=" + path);

						// 启动裁剪
						Intent cropIntent = new Intent(this, CarMarkCropImageActivity.class);
						cropIntent.putExtra("path", path);
						// The same "carMark" savePath is passed on all three routes into the
						// cropper.
						cropIntent.putExtra("savePath", "carMark");
						startActivityForResult(cropIntent, PhotoPicker.REQUEST_CROP);
						// 启动裁剪结束

					} else {

						String path = uri.getPath();
						LogUtils.logInfo(tag, "path=" + path);
						// 启动裁剪
						Intent cropIntent = new Intent(this, CarMarkCropImageActivity.class);
						cropIntent.putExtra("path", uri.getPath());
						cropIntent.putExtra("savePath", "carMark");
						startActivityForResult(cropIntent, PhotoPicker.REQUEST_CROP);
						// 启动裁剪结束

					}
				}
			}
		}
		/* 手机拍照 */
		else if (requestCode == PhotoPicker.REQUEST_CAMERA && resultCode == RESULT_OK) {

			LogUtils.logDebug(tag, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
			LogUtils.logDebug(tag, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName" + PhotoPicker.photoFileName + ";");
			// The camera route reads the file name from PhotoPicker's static fields, so the picker
			// must have set photoFileName before it launched the camera.
			File file = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName);

			// 启动裁剪
			Intent cropIntent = new Intent(this, CarMarkCropImageActivity.class);
			cropIntent.putExtra("path", file.getAbsolutePath());
			cropIntent.putExtra("savePath", "carMark");
			startActivityForResult(cropIntent, PhotoPicker.REQUEST_CROP);
			// 启动裁剪结束

		}

		/* 裁剪图片 后的结果 */
		else if (requestCode == PhotoPicker.REQUEST_CROP && resultCode == RESULT_OK) {

			if (data != null) {
				final String path = data.getStringExtra("path");
				LogUtils.logDebug(tag, "截取到的图片路径是 = " + path);

				final Bitmap bitmap = BitmapFactory.decodeFile(path);
				handleCropResult(bitmap);
			}

		} else if (resultCode == RESULT_CANCELED) {
			// On cancel each view shows its stored bitmap if one exists, or the tap-to-shoot
			// drawable if not, so a cancelled pick never clears an earlier photo.
			carPhotoView.setBackgroundDrawable(null);
			if (carPhotoBitmap != null) {
				carPhotoView.setImageBitmap(carPhotoBitmap);
			} else {
				carPhotoView.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.dian_ji_pai_she));
			}
			licenseView.setBackgroundDrawable(null);
			if (licenseBitmap != null) {
				licenseView.setImageBitmap(licenseBitmap);
			} else {
				licenseView.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.dian_ji_pai_she));
			}
		}
	}

	/**
	 * Extras that are absent leave the fields at their defaults: an empty string for carId,
	 * carType and carBrand, and null for plateNumber.
	 */
	private void initIntentData() {
		final Intent intent = getIntent();
		// The plate's first character goes to the region label and the rest goes to the edit box.
		// For example "辽A12345" shows "辽" and "A12345", while plateNumber keeps all seven
		// characters. The extra must hold at least one character.
		if (intent.hasExtra("chepai")) {
			plateNumber = intent.getStringExtra("chepai");
			final String region = plateNumber.substring(0, 1);
			regionText.setText(region);
			plateEdit.setText(plateNumber.substring(1, plateNumber.length()));
		}

		if (intent.hasExtra("carId")) {
			carId = intent.getStringExtra("carId");
		}

		if (intent.hasExtra("carType")) {
			carType = intent.getStringExtra("carType");
		}
		if (intent.hasExtra("carBrand")) {
			carBrand = intent.getStringExtra("carBrand");
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("车辆认证");
		commitButton = (Button) findViewById(R.id.activity_start_mark_btn_commit);// 提交认证
		// 地区、车牌号的显示
		regionText = (TextView) findViewById(R.id.activity_start_mark__tv_diqu);// 地区
		plateEdit = (EditText) findViewById(R.id.activity_start_mark_edit_cotext_chepai);// 车牌
		// A TransformationMethod changes only the displayed text, so getText still returns the
		// letters in the case they were typed.
		plateEdit.setTransformationMethod(new UpperCaseTransformation());// 输入自动转大写
		// 认证帮助
		carPhotoHelp = (ImageView) findViewById(R.id.activity_start_mark_info_car_photo_help);// 车照片帮助
		carPhotoView = (ImageView) findViewById(R.id.activity_start_mark_info_car_photo_iv);// 车照片

		licenseHelp = (ImageView) findViewById(R.id.activity_start_mark_info_driving_license_help);// 行驶证帮助
		licenseView = (ImageView) findViewById(R.id.activity_start_mark_info_driving_license_iv);// 行驶证照片
		// 认证协议
		agreementText = (TextView) findViewById(R.id.activity_start_mark_ren_zhen_xie_yi);// 协议
		agreeButton = (ImageButton) findViewById(R.id.activity_start_mark_btn_tong_yi);// 同意协议
	}

	/**
	 * Hides the title, confirm button and divider so only the message shows, and tapping the
	 * message runs StartMarkCancelClickListener. Each call builds a new dialog and overwrites
	 * tipDialog with it.
	 */
	public void showTipDialog(String str) {
		tipDialog = new Dialog(context, R.style.MyTishiDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.not_open_dialog, null);
		tipDialog.setContentView(view);

		TextView titleTextView = (TextView) view.findViewById(R.id.not_open_dialog_tv_titile);
		TextView sureTextView = (TextView) view.findViewById(R.id.not_open_dialog_tv_sure);
		TextView contentTextView = (TextView) view.findViewById(R.id.not_open_dialog_tv_content);
		View lineView = view.findViewById(R.id.not_open_dialog_v_line);

		titleTextView.setVisibility(View.GONE);// 标题
		contentTextView.setText(str);// 显示内容
		sureTextView.setVisibility(View.GONE);// 确定
		lineView.setVisibility(View.GONE);

		// 设置对话框监听。
		View.OnClickListener cancelListener = new StartMarkCancelClickListener(StartMarkActivity.this);
		contentTextView.setOnClickListener(cancelListener);

		Window dialogWindow = tipDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 0.9 makes the whole dialog window slightly see-through.
		lp.alpha = 0.9f; // 透明度
		dialogWindow.setAttributes(lp);

		tipDialog.show();
	}

	private void bindListeners() {
		/* 提交认证 */
		commitButton.setOnClickListener(new StartMarkSubmitListener(this));
		carPhotoHelp.setOnClickListener(new KeyboardHidingPickerListener(this));// 车照片帮助
		carPhotoView.setOnClickListener(new FrontPhotoClickListener(this));// 车照片
		licenseHelp.setOnClickListener(new BackPickerClickListener(StartMarkActivity.this));// 行驶证帮助
		licenseView.setOnClickListener(new SecondPhotoClickListener(this));// 行驶证照片

		/* 点击阅读协议 */
		agreeButton.setOnClickListener(new AgreementToggleListener(this));
		agreementText.setOnClickListener(new AgreementOpenListener(this));

	}

	/**
	 * Sends plate, both photo addresses, car id, type and brand to the certification path.
	 * The reply is handled by AuthResultCallback.
	 */
	final void submitCertification() {
		// The address is mobileUrl and addCaCertificationPath joined directly. The photo fields
		// are sent as they are at call time, so an upload that has not finished yet sends the
		// empty defaults.
		CarWashAdRequest request = new CarWashAdRequest(context, UrlConfig.mobileUrl + UrlConfig.addCaCertificationPath, // url
				plateNumber, carPhotoUrl, licensePhotoUrl, carId, carType, carBrand);

		request.setTag(tag);

		request.setListener(new AuthResultCallback(this));
		request.execute("");
	}

	/**
	 * Draws the target onto a new ARGB_8888 bitmap of the same size and writes that copy to
	 * screenshotDir/.carMark/name. It returns null if the file cannot be opened or written, and in
	 * that case no upload starts.
	 */
	private Bitmap saveMarkedBitmap(Bitmap target, String name) {
		int width = target.getWidth();
		int height = target.getHeight();
		float scale = QuadevikApplication.getInstance().getResources().getDisplayMetrics().density;
		Matrix mat = new Matrix();
		mat.postScale(width / (200 * scale + 0.5f), height / (150 * scale + 0.5f));
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(target, 0, 0, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		File mFile = new File(screenshotDir, "/.carMark");
		String filename = mFile + "/" + name;
		LogUtils.logDebug(tag, "本地图片地址：" + filename);

		// The folder is created on first use. The write below relies on it existing.
		if (!mFile.exists()) {
			mFile.mkdirs();
		}

		try {
			FileOutputStream fos = new FileOutputStream(filename);

			// PNG is lossless, so the quality value 100 has no effect. The content is PNG even
			// when the name ends in .jpg.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		uploadPhoto(filename);
		return bmp;
	}

	private void uploadPhoto(String path) {

		// The fourth argument is the current time in milliseconds, given as a decimal string.
		ImageUploadTask imageUpload = new ImageUploadTask(context, QuadevikApplication.loginUserId, path, System.currentTimeMillis() + "");
		imageUpload.setTag(tag);
		imageUpload.setCallback(new CarImageUploadCallback(this));
		imageUpload.execute("");
	}

	/**
	 * Case 1 fills the car photo slot and case 2 fills the license slot, and any other pictureType
	 * discards the bitmap. The stored field is what the cancel path in onActivityResult redraws
	 * later.
	 */
	private void handleCropResult(Bitmap bitmap) {

		switch (pictureType) {
		case 1: {
			Bitmap tempBitmap = saveMarkedBitmap(bitmap, carPhotoFileName);
			carPhotoView.setBackgroundDrawable(null);
			carPhotoView.setImageBitmap(tempBitmap);
			carPhotoBitmap = tempBitmap;
			break;
		}
		case 2: {
			Bitmap tempBitmap = saveMarkedBitmap(bitmap, licenseFileName);
			licenseView.setBackgroundDrawable(null);
			licenseView.setImageBitmap(tempBitmap);
			licenseBitmap = tempBitmap;
			break;
		}
		}

	}

	/**
	 * 判断车牌是否正确。
	 * 
	 * @param carnum
	 *            输入的车牌号
	 * @return 如果正确，则返回true
	 */
	public boolean checkPlateFormat(String carnum) {
		boolean flag = false;
		// 车牌号格式验证
		String regex = "^[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(carnum);
		LogUtils.logInfo(m.matches() + "---", "m.matches()        " + m.matches());
		flag = m.matches();
		return flag;
	}
}
