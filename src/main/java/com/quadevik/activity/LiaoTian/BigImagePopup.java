/*
 * Shows a full-screen popup with a large picture. The constructor inflates the layout, starts
 * loading the picture from the picture server and displays the popup at once, so creating the
 * object is enough to show it. A DelayedSendTask runs on its own thread alongside, and tapping the
 * picture dismisses the popup through DismissClickListener.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;

public class BigImagePopup {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageView anchorView;

	private String imageUrl = "";
	ProgressBar progressBar;// 进度条
	ImageView imageView; // 大图
		
	/**
	 * anchorView only supplies the window the popup attaches to; the popup itself is placed at the
	 * top of the screen.
	 */
	public BigImagePopup(Context context, String imageUrl, ImageView anchorView) {
		this.context = context;
		this.imageUrl = imageUrl;
		this.anchorView = anchorView;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		showPopup();
	}
	
	private void showPopup() {
		View popupView = inflater.inflate(R.layout.activity_big_image, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 设置ProgressBar
		progressBar = (ProgressBar)popupView.findViewById(R.id.activity_big_image_progress);
		// 设置大图
		imageView = (ImageView)popupView.findViewById(R.id.activity_big_image_imageView);
		LogUtils.logDebug("12345", "网址："+imageUrl);
		// The picture is loaded only when the URL is a real value and a network is available;
		// otherwise the image view stays empty.
		if (!StringUtils2.isNullOrPlaceholder(imageUrl) && NetWorkUtil.isNetworkAvailable()) {
			imageLoader.display(NetWorkUtil.getPicServerUrl(imageUrl), imageView, null, true);
		}
		new Thread(new DelayedSendTask(this)).start();
		// 使其聚集
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// 设置可触
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		// 在屏幕顶部显示
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
		// 点击图片取消popupWindow的显示
		imageView.setOnClickListener(new DismissClickListener(this, popupWindow));
	}
	
	/**
	 * Field initializers run before the constructor body, so handler already exists when showPopup
	 * starts the thread, even though it is declared last.
	 */
	BaseHandler handler = new BigImageHandler(this);
}
