/*
 * Shows a bottom popup that lets the user view an image, take a photo or pick one from the
 * gallery, then launches the camera or picker with startActivityForResult from an Activity or a
 * Fragment. Each show overload stores its targets, checks that external storage is mounted, and
 * runs myFindView, myInitData and a myOnClick variant in that order: build the popup, display it,
 * then bind its buttons. For camera shots the file name is stored in the static mStrFileName under
 * FILE_PIC_SCREENSHOT, so the caller's result handler can find the image there. star skips the
 * popup and opens the camera directly.
 */
package com.quadevik.PaiZhaoHuoXuanTu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.image.ImageLoader;
import com.quadevik.R;
import com.quadevik.activity.CheLiangRenZheng.CarMarkExamplePopuwindow;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

/**
 * 意图： 修改头像弹出拍照或选图界面界面
 */
public class PaiZhaoHuoXuanTu {

	private final String PAGETAG = "PaiZhaoHuoXuanTu";

	/**
	 * These are request codes the caller must match in its result handler; the Fragment overload
	 * that takes explicit codes replaces the first two.
	 */
	public static final int mInt_Xuan_Tu = 2005;
	public static final int mInt_Pai_Zhao = 2006;
	public static final int mInt_Cai_Jian = 2007;
	private Context mContext = null;
	private Activity mActivity = null;

	private Fragment mFragment = null;

	private ImageLoader mImageDownloader = null;

	public static final String IMAGE_PATH = "Quadevik";

	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	/**
	 * Camera output goes to an images/screenshots folder under a Quadevik folder on external
	 * storage. The folder is created on demand before each shot.
	 */
	public static File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");

	private String mStrNoSdCard = "您的SD卡没有安装或是不可用!";

	// 头像文件名称
	public static String mStrFileName = "";

	/** 标识，是否可以查看 */
	public boolean isCanShowChaKan = false;

	public boolean isCanShowChaKan() {
		return isCanShowChaKan;
	}

	/**
	 * This must be set before show, because myFindView reads it while building the popup to show
	 * or hide the view button.
	 */
	public void setCanShowChaKan(boolean isCanShowChaKan) {
		this.isCanShowChaKan = isCanShowChaKan;
	}

	/**
	 * Instances built here have no target ImageView or image, so the view button passes null for
	 * both to CarMarkExamplePopuwindow.
	 */
	public PaiZhaoHuoXuanTu(Context context) {
		mContext = context;
		mImageDownloader = new ImageLoader(context);
	}

	private ImageView mIvShow = null;
	private Drawable mShowImage = null;

	public PaiZhaoHuoXuanTu(Context context, ImageView ivShow, Drawable showImage) {
		mContext = context;
		mShowImage = showImage;
		mIvShow = ivShow;
		mImageDownloader = new ImageLoader(context);
	}

	private View mParentLayou = null;

	/**
	 * 显示弹出窗口
	 * 
	 * @param parentLayou
	 *            父布局
	 */
	public void show(Activity activity, View parentLayou) {
		// Stores the activity and anchor that myInitData and the click handlers use later; without
		// mounted storage only a toast is shown and no popup appears.
		mActivity = activity;
		mParentLayou = parentLayou;
		if (isSDCardExist()) {
			photoDialog();
		} else {
			ToastUtils.showToast(mStrNoSdCard);
		}
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param parentLayou
	 *            父布局
	 */
	public void show(Activity activity, View parentLayou, Fragment mFragment) {
		mActivity = activity;
		this.mFragment = mFragment;
		mParentLayou = parentLayou;
		if (isSDCardExist()) {
			photoDialog(mFragment);
		} else {
			ToastUtils.showToast(mStrNoSdCard);
		}
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param parentLayou
	 *            父布局
	 */
	public void show(Activity activity, View parentLayou, Fragment mFragment, int requestCodeChoose, int requestCodePhoto) {
		// Lets a fragment receive results under its own request codes instead of 2005 and 2006.
		mActivity = activity;
		this.mFragment = mFragment;
		mParentLayou = parentLayou;
		if (isSDCardExist()) {
			photoDialog(mFragment, requestCodeChoose, requestCodePhoto);
		} else {
			ToastUtils.showToast(mStrNoSdCard);
		}
	}

	/**
	 * 直接开启照相
	 */
	public void star(Activity activity) {
		// Opens the camera straight away from the given activity, with the same file naming, cache
		// clearing and error toast as the popup's photo button.
		mActivity = activity;
		if (isSDCardExist()) {

			LogUtils.logDebug(PAGETAG, "star():【拍照】");
			// 回收图片
			if (mImageDownloader != null) {
				// 清空缓存图片
				mImageDownloader.clearCache(true);
			}
			try {

				mStrFileName = "";
				// The name is the current time in milliseconds, so each shot gets its own file; a
				// clock value of 1234567 yields 1234567.jpg. Each new shot overwrites this static
				// name, so the caller must read it before starting another.
				mStrFileName = String.valueOf(new Date().getTime()) + ".jpg";

				File filePath = FILE_PIC_SCREENSHOT;

				// mkdirs creates every missing folder in the chain under external storage.
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				File f = new File(filePath, mStrFileName);

				Uri u = Uri.fromFile(f);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT makes the camera write the full image to this file instead of
				// returning a thumbnail in the result.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				mActivity.startActivityForResult(intent, mInt_Pai_Zhao);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				ToastUtils.showToast("未找到可用的相机应用!");
			}

		} else {
			ToastUtils.showToast(mStrNoSdCard);
		}
	}

	private boolean isSDCardExist() {
		// This is true only when external storage is mounted read-write; the read-only state
		// counts as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private View mView = null;// 弹出的View对象
	private Button mBtnChaKan = null;// 查看
	private Button mBtnPaiZhao = null;// 拍照
	private Button mBtnXuanTu = null;// 选图
	private Button mBtnQuXiao = null;// 取消

	private PopupWindow mPopupWindow = null;// 弹出框对象
	private LayoutInflater mLayoutInflater = null;

	private void photoDialog() {

		// findView
		myFindView();
		// init data
		myInitData();

		myOnClick();
	}

	private void photoDialog(Fragment mFragment) {

		// findView
		myFindView();
		// init data
		myInitData();

		myOnClick(mFragment);
	}

	private void photoDialog(Fragment mFragment, int requestCodeChoose, int requestCodePhoto) {

		// findView
		myFindView();
		// init data
		myInitData();

		myOnClick(mFragment, requestCodeChoose, requestCodePhoto);
	}

	private void myFindView() {
		// Every call builds a new view and a new PopupWindow, which is full width, wraps its
		// height and takes focus, so buttons bound by an earlier show are not reused.
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.activity_she_zhi_tou_xiang, null);
		mBtnPaiZhao = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao);
		mBtnXuanTu = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_xuan_tu);
		mBtnQuXiao = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_qu_xiao);
		mBtnChaKan = (Button) mView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_cha_kan);

		// 初始化弹出框
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The view button appears only when isCanShowChaKan was set before this call.
		if (isCanShowChaKan) {
			mBtnChaKan.setVisibility(View.VISIBLE);
		} else {
			mBtnChaKan.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("deprecation")
	private void myInitData() {
		// 弹出框是否显示中
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			// A non-null background lets the focusable popup close on an outside touch or the back
			// key on older platform versions.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The popup is anchored to the bottom of the parent layout with no offset and slides
			// in using the below-to-top animation style.
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 监听
	 */
	private void myOnClick() {
		// 查看
		mBtnChaKan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭弹出框
				mPopupWindow.dismiss();
				// Shows the preview popup with the ImageView and image passed to the
				// three-argument constructor.
				new CarMarkExamplePopuwindow(mContext, mIvShow, 3, mShowImage);
			}
		});
		// 选图
		mBtnXuanTu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【手机相册选择图片】");
				// 关闭弹出框
				mPopupWindow.dismiss();
				// 回收图片
				if (mImageDownloader != null) {
					// 清空缓存图片
					mImageDownloader.clearCache(true);
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				mActivity.startActivityForResult(intent, mInt_Xuan_Tu);
			}
		});
		// 拍照
		mBtnPaiZhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【拍照】");
				// 关闭弹出框
				mPopupWindow.dismiss();
				// 回收图片
				if (mImageDownloader != null) {
					// 清空缓存图片
					mImageDownloader.clearCache(true);
				}

				try {

					mStrFileName = "";
					mStrFileName = String.valueOf(new Date().getTime()) + ".jpg";

					File filePath = FILE_PIC_SCREENSHOT;

					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					File f = new File(filePath, mStrFileName);

					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					// The result goes to the activity under mInt_Pai_Zhao, and the image itself is
					// in the file named by mStrFileName.
					mActivity.startActivityForResult(intent, mInt_Pai_Zhao);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					// This toast is shown when no installed app handles the capture intent.
					ToastUtils.showToast("未找到可用的相机应用!");
				}
			}
		});
		// 取消
		mBtnQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
	}

	private void myOnClick(Fragment mFragment) {
		// Uses the default request codes: 2005 for the picker and 2006 for the camera.
		myOnClick(mFragment, mInt_Xuan_Tu, mInt_Pai_Zhao);
	}

	/**
	 * Binds the same buttons as the activity version, but results go to the fragment under the
	 * given codes, so the fragment's onActivityResult must check for them.
	 */
	private void myOnClick(final Fragment mFragment, final int requestCodeChoose, final int requestCodePhoto) {
		// 查看
		mBtnChaKan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭弹出框
				mPopupWindow.dismiss();
				new CarMarkExamplePopuwindow(mContext, mIvShow, 3, mShowImage);
			}
		});
		// 选图
		mBtnXuanTu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【手机相册选择图片】");
				// 关闭弹出框
				mPopupWindow.dismiss();
				// 回收图片
				if (mImageDownloader != null) {
					// 清空缓存图片
					mImageDownloader.clearCache(true);
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The picked image's result is delivered to the fragment under requestCodeChoose.
				mFragment.startActivityForResult(intent, requestCodeChoose);
			}
		});
		// 拍照
		mBtnPaiZhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "【拍照】");
				// 关闭弹出框
				mPopupWindow.dismiss();
				// 回收图片
				if (mImageDownloader != null) {
					// 清空缓存图片
					mImageDownloader.clearCache(true);
				}
				try {

					mStrFileName = "";
					mStrFileName = String.valueOf(new Date().getTime()) + ".jpg";

					File filePath = FILE_PIC_SCREENSHOT;

					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					File f = new File(filePath, mStrFileName);

					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					// The fragment receives the camera result under requestCodePhoto, and the
					// image is in the file named by mStrFileName.
					mFragment.startActivityForResult(intent, requestCodePhoto);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					ToastUtils.showToast("未找到可用的相机应用!");
				}
			}
		});
		// 取消
		mBtnQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the popup; no activity is started, so no result is delivered.
				mPopupWindow.dismiss();
			}
		});
	}
}
