/*
 * Shows a popup menu for a post along the bottom as soon as it is constructed, offering delete,
 * share and cancel buttons. The constructor inflates the layout, shows it over the given
 * RelativeLayout and wires the click handlers. The delete button stays hidden until a listener is
 * supplied through mySetDeletListener. Each handled click dismisses the popup and then drops the
 * view and activity references, so one instance serves a single choice. Sharing fills the supplied
 * UMeng controller with the post text, an optional image and a link built from the post id, then
 * opens the share panel.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.wxapi.WXContents;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.UrlConstants;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class MorePopuWindow {
	
	private Context mContext = null ;
	private LayoutInflater myLayoutInflater = null;
	private View myView = null;
	private PopupWindow myPopupWindow = null;
	private Button myBtnDelet = null;
	private Button myBtnShare = null;
	private Button myBtnQuXiao = null;
	private RelativeLayout mRlShowWindow = null ;
	private Activity mActivity = null ;
	
	private Button mBtnJuBao = null ;
	private String mStrShareContent = "" ;
	private String mStrShareImageUrl = "" ;
	private String mStrUserId ;
	private String mStrMsgUserId ;
	private String mWeiBoId = "" ;
	
	UMSocialService mController = null ;
	
	/**
	 * The popup exists before it is shown, and the buttons looked up in myInitWindow are what
	 * myOnCick attaches handlers to, so these three calls keep this order.
	 */
	public MorePopuWindow(Context mContext, Activity mActivity, UMSocialService mController,
			RelativeLayout mRlShowWindow, String strShareContent,String strShareImageUrl,String strWeiBoId) {
		this.mContext = mContext;
		this.mRlShowWindow = mRlShowWindow ;
		this.mActivity = mActivity ;
		this.mController = mController ;
		this.myLayoutInflater = LayoutInflater.from(mContext); 
		mStrShareContent = strShareContent ;
		mStrShareImageUrl = strShareImageUrl ;
		mWeiBoId = strWeiBoId ;
		myInitWindow();
		myDelInitData();
		myOnCick();
	}
	
	private DeletListener mDeletListener = null ;
	public interface DeletListener{
		public void onClick() ;
	}
	/**
	 * A null listener hides the delete button and a non-null one shows it and replaces any earlier
	 * listener. A later null hides the button again but keeps the earlier listener.
	 */
	public void mySetDeletListener(DeletListener DeletListener){
		if (DeletListener == null) {
			myBtnDelet.setVisibility(View.GONE);
		}else {
			myBtnDelet.setVisibility(View.VISIBLE);
			this.mDeletListener = DeletListener ;
		}
	}

	/**
	 * 初始化控件
	 */
	private void myInitWindow() {
		this.myView = this.myLayoutInflater.inflate(
				R.layout.popuwindow_wei_bo_share, null);
		// Passing true makes the popup focusable so it receives key input such as back while
		// shown. The width spans the parent and the height fits the inflated content.
		this.myPopupWindow = new PopupWindow(this.myView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		this.myBtnDelet = (Button) this.myView
				.findViewById(R.id.popuWindow_weibo_share_delet_button);
		// Hidden by default, and shown only when mySetDeletListener receives a non-null listener.
		myBtnDelet.setVisibility(View.GONE);
		this.myBtnShare = (Button) this.myView
				.findViewById(R.id.popuWindow_weibo_share_share_button);
		this.mBtnJuBao = (Button) this.myView
				.findViewById(R.id.popuWindow_weibo_share_ju_bao_button);
		this.myBtnQuXiao = (Button) this.myView
				.findViewById(R.id.popuWindow_weibo_share_cancel_button);
	}

	private void myDelInitData() {
		// On the freshly built popup from myInitWindow this check is always true, so the popup is
		// shown once per instance.
		if (!this.myPopupWindow.isShowing()) {
			this.myPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			// An empty background drawable lets touches outside the popup and the back key dismiss
			// it, which older Android versions of PopupWindow only handle when a background is
			// set.
			this.myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			this.myPopupWindow.showAtLocation(mRlShowWindow,
					Gravity.BOTTOM, 0, 0);
		}
	}

	private void myOnCick() {
		this.myBtnDelet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myPopupWindow != null) {
					myPopupWindow.dismiss(); // 关闭PopupWindow
				}
				// Runs after dismissing. The button is only visible once a non-null listener was
				// set, so the listener is present when this is clicked.
				mDeletListener.onClick();
				myOnDestroy(); // 销毁对象
			}
		});

		this.myBtnShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myPopupWindow != null) {
					myPopupWindow.dismiss(); // 关闭PopupWindow
				}
				// initUMeng has to finish before openShare, and myOnDestroy has to come after it,
				// because openShare uses mActivity and myOnDestroy clears it.
				initUMeng() ;
                mController.openShare(mActivity, false);
				myOnDestroy(); // 销毁对象
			}
		});
		
		this.myBtnQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myPopupWindow != null) {
					myPopupWindow.dismiss(); // 关闭PopupWindow
				}
				myOnDestroy(); // 销毁对象
			}
		});
	}
	
	/**
	 * 初始化友盟分享控制器
	 */
	private void initUMeng() {

		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// The share link is the share address of the environment set at start, followed by the
		// post id. An empty id leaves only the base address.
		String contentUrl = UrlConstants.weixinShareUrl + mWeiBoId ;
		LogUtils.logDebug("12345", "contentUrl = " + contentUrl);
		
		// Puts WeChat, WeChat Moments, Tencent Weibo and Sina Weibo first in the share panel, in
		// that order.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN ,
		SHARE_MEDIA.WEIXIN_CIRCLE ,SHARE_MEDIA.TENCENT , SHARE_MEDIA.SINA);
		
		//移除一些平台
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN ,SHARE_MEDIA.DOUBAN
				,SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS) ;

		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		
		//QQSSO应用内相关设置
		mController.setAppWebSite(SHARE_MEDIA.QZONE, contentUrl) ;
		
		// Both WeChat handlers get the same app id and link. Only the chat handler gets a title
		// here; the Moments title is set on circlemedia below.
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(mContext, WXContents.mStrWeiXinAppId, contentUrl);
		wxHandler.setWXTitle(mStrShareContent);
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform(mContext, WXContents.mStrWeiXinAppId, contentUrl);

		circleHandler.showCompressToast(true);
		// 设置分享文字
		mController.setShareContent(mStrShareContent);
		UMImage image = null;
		CircleShareContent circlemedia = null ;
		// With an image, both the general share media and the Moments content use the large-image
		// URL. Without one, only Moments gets the app icon, and no general media is set.
		if (!MyString.isEmptyServerData(mStrShareImageUrl)) { // 有图片时分享大图
			image = new UMImage(mContext, NetWorkUtil.getBigImageUrl(mContext, mStrShareImageUrl));
			mController.setShareMedia(image);
			circlemedia = new CircleShareContent(
					new UMImage(mContext,NetWorkUtil.getBigImageUrl(mContext, mStrShareImageUrl)));
		} else {
			circlemedia = new CircleShareContent(new UMImage(mContext, R.drawable.icon));
		}
		circlemedia.setTitle(mStrShareContent);
		circlemedia.setShareContent(mStrShareContent);
		mController.setShareMedia(circlemedia);
	}

	/**
	 * Releases the view and activity references after a click, so the instance cannot be shown
	 * again afterwards. mController is left untouched.
	 */
	private void myOnDestroy() {
		myLayoutInflater = null;
		myView = null;
		myPopupWindow = null;
		myBtnShare = null;
		myBtnQuXiao = null;
		mRlShowWindow = null ;
		mActivity = null ;
	}
	
	/**
	 * 友盟的分享监听器
	 */
	SocializeListeners.SnsPostListener listener;
}
