/*
 * Shows a single image full screen: the constructor builds the popup and shows it at once,
 * anchored to the caller's ImageView. It also starts an asynchronous download of the large version
 * of the URL into the popup's ImageView. A worker thread waits one second and then messages the
 * handler, which reveals the image and hides the progress circle. Tapping the image dismisses the
 * popup.
 */
package com.quadevik.activity.LiaoTian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

/**
 * popuWindow 单个显示大图
 * 
 */
@SuppressLint("InflateParams")
public class BigImagePopuwindow {
	private ImageLoader mImageDownLoader;//异步下载类
	private Context mContext = null;//上下文
	private LayoutInflater inflater = null;//填充器
	private String imageUrl = "";//上个页面传过来的 图片
	private ImageView mIvText = null;//大图 上的图片
	private ImageView mIvShow = null;// 父窗口 ImageView
	private ProgressBar progress;// progress
	

	/**
	 * Constructing the object is enough to display the popup; there is no separate show call.
	 */
	public BigImagePopuwindow(Context mContext, String imageUrl, ImageView mIvShow) {// 传递数据
		this.mContext = mContext;
		this.imageUrl = imageUrl;
		this.mIvShow = mIvShow;
		inflater = LayoutInflater.from(mContext);
		mImageDownLoader = new ImageLoader(mContext);
		myIntitWindow();
	}

	private void myIntitWindow() {// 显示 popuWindow
		View view = inflater.inflate(R.layout.activity_big_image, null);
		final PopupWindow myPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 查找布局
		progress = (ProgressBar) view.findViewById(R.id.activity_big_image_progress);//进度圈
		mIvText = (ImageView) view.findViewById(R.id.activity_big_image_imageView);//大图片
		
		LogUtils.logDebug("12345", "网址："+imageUrl);
		
		// 异步加载大图
		if (!MyString.isEmptyServerData(imageUrl) && NetWorkUtil.isNetworkAvailable(mContext)) {
			// The stored value is turned into the large-image address by
			// NetWorkUtil.getBigImageUrl before downloading.
			mImageDownLoader.download(NetWorkUtil.getBigImageUrl(mContext, imageUrl), mIvText, true);// 下载大图片
		}

		// The reveal depends only on this fixed 1000 ms delay, not on whether the download has
		// finished.
		new Thread(new Runnable() {// 延迟显示
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							// The views are not touched here; the change is passed to
							// handleMessage instead of being made on this worker thread.
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();

		myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		myPopupWindow.setFocusable(true);
		myPopupWindow.setTouchable(true);
		// Outside touches do not close the popup, so apart from the back key, tapping the image is
		// how it is dismissed.
		myPopupWindow.setOutsideTouchable(false);
		myPopupWindow.showAtLocation(mIvShow, Gravity.TOP, 0, 0);

		mIvText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myPopupWindow.dismiss();

			}
		});

	}

	/** ***********消息控制 *************** */

	private BaseHandler handler = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message, whatever its what value, shows the image and hides the progress circle.
			mIvText.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}
	};

}
