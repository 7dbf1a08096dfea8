/*
 * Activity that loads the image named by the "path" extra at roughly screen resolution and shows
 * it in a CropImageView driven by a CropController. On save it crops, writes the result and
 * returns its path. onCreate must finish building the controller before any button works. An image
 * that cannot be decoded ends the activity at once with a toast. The progress handler is shared
 * with the controller and released in onStop.
 */
package com.quadevik.activity.CutPicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

/**
 * 裁剪图片：读入 "path" 指向的图片，可旋转、拖动裁剪框，保存到 cut_pic/after/"savePath"，
 * 以 RESULT_OK 返回保存后的路径（extra "path"）
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "CropImageActivity";
	private String imagePath = null;
	private String savePath = null;
	private String saveTime = null;
	private Bitmap bitmap = null;
	private CropImageView cropImageView = null;
	private CropController cropController = null;
	View loadingView = null;
	BaseHandler progressHandler = new CropProgressHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		imagePath = getIntent().getStringExtra("path");
		savePath = getIntent().getStringExtra("savePath");
		// saveTime is optional, and whether it is set picks the save method in onClick.
		if (getIntent().hasExtra("saveTime")) {
			saveTime = getIntent().getStringExtra("saveTime");
		}
		cropImageView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);
		((Button) findViewById(R.id.gl_modify_avatar_save)).setOnClickListener(this);
		((Button) findViewById(R.id.gl_modify_avatar_cancel)).setOnClickListener(this);
		((Button) findViewById(R.id.gl_modify_avatar_rotate_left)).setOnClickListener(this);
		((Button) findViewById(R.id.gl_modify_avatar_rotate_right)).setOnClickListener(this);

		loadingView = new ProgressBar(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// 17 is Gravity.CENTER, so the spinner sits in the middle over the layout.
		params.gravity = 17;
		addContentView(loadingView, params);
		loadingView.setVisibility(View.INVISIBLE);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size bounds the sampling, so a large photo is decoded smaller than its full size.
		bitmap = imagePath == null ? null : loadSampledBitmap(imagePath, dm.widthPixels, dm.heightPixels);
		if (bitmap == null) {
			ToastUtils.showToast("没有找到图片");
			finish();
			return;
		}
		// Clearing first and passing true resets any earlier user zoom before the new bitmap is
		// fitted.
		cropImageView.clear();
		cropImageView.setImageBitmapResetBase(bitmap, true);
		cropController = new CropController(this, cropImageView, progressHandler);
		cropController.setBitmap(bitmap);
	}

	/** 按屏幕大小取样读入图片，省内存 */
	private Bitmap loadSampledBitmap(String path, int width, int height) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, bounds);
			int sample = 1;
			// Doubles the sample while halving again would still cover the screen in both
			// directions. For example, 4000x3000 on an 800x600 screen goes to 2, then to 4
			// (1000x750), and stops there because 500 < 800.
			while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gl_modify_avatar_rotate_left:
			// 270 degrees clockwise turns the image a quarter turn to the left.
			cropController.rotateBy(270F);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			cropController.rotateBy(90F);
			break;
		case R.id.gl_modify_avatar_cancel:
			finish();
			break;
		case R.id.gl_modify_avatar_save: {
			// With saveTime the name is passed in explicitly; otherwise only the savePath folder
			// is given.
			String path = saveTime != null
					? cropController.saveBitmapWithName(cropController.cropCurrentBitmap(), savePath, saveTime)
					: cropController.saveBitmapInFolder(cropController.cropCurrentBitmap(), savePath);
			LogUtils.logInfo(TAG, "saved to " + path);
			Intent intent = new Intent();
			intent.putExtra("path", path);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Released as soon as the activity stops, not when it is destroyed.
		progressHandler.release();
	}
}
