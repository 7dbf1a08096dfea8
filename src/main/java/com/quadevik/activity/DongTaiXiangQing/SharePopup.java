/*
 * Shows a popup anchored to the bottom of the screen, with delete, share, report and cancel
 * buttons for one item, and prepares Umeng shares to WeChat and WeChat Moments. The constructor
 * builds the window, shows it at once, and wires the delete, share and cancel buttons to listener
 * classes that read this object's package-private fields. Those listeners dismiss the window, act,
 * then call releaseViews, which nulls the views, the window and the activity. The delete button
 * stays hidden until setCallback supplies a callback.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.wxapi.WXContents;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SharePopup {

	/**
	 * Run by DeleteClickListener after the window is dismissed; it takes no arguments, so the
	 * implementer must hold whatever identifies the item to delete.
	 */
	public interface ClickCallback {
		void onClick();
	}
	
	private Context context = null;
	private LayoutInflater inflater = null;
	private View popupView = null;
	/**
	 * Package-private so the click listeners can dismiss it; null after releaseViews.
	 */
	PopupWindow popupWindow = null;
	
	
	private Button deleteButton = null;
	private Button shareButton = null;
	private Button reportButton = null;
	private Button cancelButton = null;
	
	private RelativeLayout parentLayout = null;
	Activity activity = null;
	
	private String shareContent = "";
	private String imageUrl = "";
	private String targetUrl = "";
	
	private String pendingText;
	private String pendingMessage;

	/**
	 * Configured by shareToWeChat and opened by ShareClickListener.
	 */
	UMSocialService socialService;
	SocializeListeners.SnsPostListener shareListener;
	
	ClickCallback callback = null;
	
	/**
	 * Order matters: initViews creates popupWindow and the buttons that showPopup and
	 * bindListeners then use. The popup is already visible when the constructor returns.
	 */
	public SharePopup(Context context, Activity activity, UMSocialService socialService, RelativeLayout layout, String shareContent, String imageUrl, String targetUrl) {
		super();
		this.context = context;
		this.parentLayout = layout;
		this.activity = activity;
		this.socialService = socialService;
		inflater = LayoutInflater.from(context);
		this.shareContent = shareContent;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
		initViews();
		showPopup();
		bindListeners();
	}
	
	/**
	 * setCallback(如果设为null，则不能删除)
	 * <br>Function:<br>
	 * @param callback
	 * @return void
	 */
	public void setCallback(ClickCallback callback) {
		// Call after construction: initViews starts the button hidden, and only a non-null
		// callback shows it.
		if(callback == null) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
			this.callback = callback;
		}
	}
	
	private void initViews() {
		this.popupView = inflater.inflate(
				R.layout.popuwindow_wei_bo_share, null);
		// Full width and wrapped height; the final true makes the window focusable.
		this.popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		this.deleteButton = (Button) popupView.findViewById(R.id.popuWindow_weibo_share_delet_button);
		this.deleteButton.setVisibility(View.GONE);
		this.shareButton = (Button) popupView.findViewById(R.id.popuWindow_weibo_share_share_button);
		this.reportButton = (Button) popupView.findViewById(R.id.popuWindow_weibo_share_ju_bao_button);
		this.cancelButton = (Button) popupView.findViewById(R.id.popuWindow_weibo_share_cancel_button);
	}
	
	private void showPopup() {
		if(!popupWindow.isShowing()) {	
			popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			popupWindow.setBackgroundDrawable(new BitmapDrawable()); //要为popupWindow设置一个背景才有效  
			// Anchored to the bottom edge of parentLayout with no offset.
			popupWindow.showAtLocation(this.parentLayout, Gravity.BOTTOM, 0, 0);
		}
	}
	
	private void bindListeners() {
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		this.shareButton.setOnClickListener(new ShareClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	/**
	 * The share link is the field targetUrl appended to UrlConstants.weixinShareUrl; this local
	 * shadows the field, so the field keeps the bare path.
	 */
	final void shareToWeChat() {
		String targetUrl = UrlConstants.weixinShareUrl + this.targetUrl;
		
		// 1.微信配置
		socialService.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN, 
				SHARE_MEDIA.WEIXIN_CIRCLE);
		// 2.移除其他平台的配置
		socialService.getConfig().removePlatform(
				SHARE_MEDIA.TENCENT, 
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN,
				SHARE_MEDIA.EMAIL,
				SHARE_MEDIA.SMS,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		// 3.添加微信平台
		new UMWXHandler(context, WXContents.mStrWeiXinAppId, WXContents.mStrWeiXinAppSecret).addToSocialSDK();
		// 4.如果想实现朋友圈，增加UMWXHandler
		UMWXHandler wxCircleHandler = new UMWXHandler(context, WXContents.mStrWeiXinAppId, WXContents.mStrWeiXinAppSecret);
		// This second handler is flagged for Moments, alongside the plain WeChat handler
		// registered above.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		UMImage image;
		// With a usable imageUrl, both contents get the picture-server URL from NetWorkUtil; a
		// null or placeholder value falls back to the app icon drawable.
		if (!StringUtils2.isNullOrPlaceholder(imageUrl)) {
			socialService.setShareMedia(new UMImage(context, NetWorkUtil.getPicServerUrl(imageUrl)));
			image = new UMImage(context, NetWorkUtil.getPicServerUrl(imageUrl));
		} else {
			image = new UMImage(context, R.drawable.icon);
		}
		// 5.构建分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		// The title repeats shareContent, and so does the Moments title below.
		weixinContent.setTitle(shareContent);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(image);
		socialService.setShareMedia(weixinContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareContent);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(targetUrl);
		socialService.setShareMedia(circleMedia);
	}
	
	/**
	 * Drops the view, window and activity references after a click; context, socialService and
	 * callback are kept. The listeners null-check popupWindow because this sets it to null.
	 */
	final void releaseViews() {
		this.inflater = null;
		this.popupView = null;
		this.popupWindow = null;
		this.shareButton = null;
		this.cancelButton = null;
		this.parentLayout = null;
		this.activity = null;
	}
}
