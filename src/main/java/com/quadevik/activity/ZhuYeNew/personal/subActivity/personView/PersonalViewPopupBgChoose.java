/*
 * Shows a popup at the bottom of the screen with take photo, pick from gallery and cancel. It
 * launches the chosen intent through the fragment with FROM_PHOTO or FROM_PIC, so the result
 * arrives in the fragment's onActivityResult. show first requires mounted external storage.
 * photoDialog then inflates the layout, shows the popup and attaches the button listeners, in that
 * order. The camera path keeps the generated file name in the static mStrFileName, so the result
 * handler can rebuild the photo's path from FILE_PIC_SCREENSHOT. CUT_PIC is the request code the
 * result handler uses for the crop step that follows.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personView;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.image.ImageLoader;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

/**
 * 
 * 功能描述：去拍照片 or 去选择照片
 * 
 */

public class PersonalViewPopupBgChoose {
	/**
	 * Read once, when the class loads, so later changes in storage state are not reflected in this
	 * path.
	 */
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory(); // 获取SDCard目录
	public static final String IMAGE_PATH = "Quadevik"; // 图片文件夹名称
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH); // SD卡下的Cheletong目录
	/**
	 * PersonalViewSubActivity rebuilds the camera photo's path from this directory and
	 * mStrFileName.
	 */
	public static File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots"); // Quadevik/images/screenshots目录

	public static final int FROM_PIC = 20155; // 开启本地相册选择照片
	public static final int FROM_PHOTO = 20156; // 开启本地摄像机拍照
	public static final int CUT_PIC = 20157; // 裁剪图片
	/**
	 * Static so the result handler can read it after the camera returns; only the camera button
	 * sets it.
	 */
	public static String mStrFileName = ""; // 图片名称

	private View mParentLayou = null; // 主界面的布局
	private PopupWindow mPopupWindow = null; // 弹出式窗口
	private LayoutInflater mLayoutInflater = null; // 打气筒

	private final String PAGETAG = "PaiZhaoHuoXuanTu";
	private View mView = null; // 布局
	private Button mBtnPaiZhao = null; // 取得“拍照”控件
	private Button mBtnXuanTu = null; // 取得“选择照片”控件
	private Button mBtnQuXiao = null; // 取得“取消”控件

	private Activity mActivity = null;
	private Fragment mFragment = null;
	private ImageLoader mImageDownloader = null;

	private String mStrNoSdCard = "您的SD卡没有安装或是不可用!";

	public PersonalViewPopupBgChoose(Activity mActivity,Fragment mFragment) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
	}

	/**
	 * pView is kept as the anchor for showAtLocation in myInitData, so it must be stored before
	 * photoDialog runs.
	 */
	public void show(View pView) {
		mParentLayou = pView;
		if (isSDCardExist()) {
			photoDialog();
		} else {
			ToastUtils.showToast(mStrNoSdCard);
		}
	}

	/**
	 * 判断SD卡是否可用
	 * 
	 * @return
	 */
	private boolean isSDCardExist() {
		// Only the fully mounted state passes; read-only or absent storage shows the toast
		// instead.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 选择图片方式的对话框
	 * 
	 */
	private void photoDialog() {
		// myInitData needs the popup created by myFindView, so this order must be kept.
		myFindView();
		myInitData();
		myOnClick();
	}

	/**
	 * 找控件
	 */
	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mActivity);
		mView = mLayoutInflater.inflate(R.layout.activity_she_zhi_tou_xiang, null);
		
		mBtnPaiZhao = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao);
		mBtnXuanTu = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_xuan_tu);
		mBtnQuXiao = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_qu_xiao);

		// The third argument makes the popup focusable; it spans the parent's width and wraps its
		// content's height.
		mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
	}

	private void myInitData() {
		// A new popup is built on every show, so at this point it is never already showing.
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The popup is placed at the bottom of the anchor's window with no offset.
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 点击监听
	 */
	private void myOnClick() {
		// ---选择照片
		mBtnXuanTu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【手机相册选择图片】");
				mPopupWindow.dismiss();
				if (mImageDownloader != null) {
					mImageDownloader.clearCache(true);
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The picked image comes back as a URI in the result data, which is handled under
				// FROM_PIC.
				mFragment.startActivityForResult(intent, FROM_PIC);
			}
		});

		// ---拍照
		mBtnPaiZhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【拍照】");
				mPopupWindow.dismiss();
				if (mImageDownloader != null) {
					mImageDownloader.clearCache(true);
				}
		    	
				try {
					mStrFileName = ""; // 清空
					// 获取当前毫秒数
		    		mStrFileName = String.valueOf((new Date()).getTime()) + ".jpg";
		    		
		    		File filePath = FILE_PIC_SCREENSHOT; // 取得Cheletong/images/screenshots目录
		    		// mkdirs also creates any missing parent folders; its return value is not
		    		// checked.
		    		if (!filePath.exists()) { // 目录不存在时
		    			filePath.mkdirs(); // 创建目录
		    		}

		    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    		File f = new File(filePath, mStrFileName); // 文件夹和文件名
		    		Uri u = Uri.fromFile(f);
		    		intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
		    		// EXTRA_OUTPUT makes the camera write the image to this file, and the result
		    		// handler reads that same file by rebuilding its path.
		    		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		    		mFragment.startActivityForResult(intent, FROM_PHOTO);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		// ---取消
		mBtnQuXiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
	}
}
