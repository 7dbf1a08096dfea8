/*
 * Opens the Umeng share panel, limited to WEIXIN and WEIXIN_CIRCLE, as soon as it is constructed.
 * The constructor stores the text, image and target URL, and configureShare registers both WeChat
 * handlers and builds one share content per platform. Only then is the panel opened with a
 * ShareResultListener, which reads the package-private context, shareId and shareType fields to
 * report the result.
 */
package com.quadevik.popupwindow;

import android.app.Activity;
import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.wxapi.WXContents;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WeixinShareHelper {
	Context context = null;
	UMSocialService shareController;
	private String shareTitle = "";
	private String shareContent = "";
	private String targetUrl;
	private String imageUrl = "";
	String shareId;
	/**
	 * ShareResultListener acts only on "1" or "2" here.
	 */
	String shareType;
	private boolean needCompress;
	
	public WeixinShareHelper(Context context, Activity act, UMSocialService sc,
			String title, String content, String url, String targetUrl, String type, String id, boolean needCompress) {
		this.context = context;
		shareController = sc;
		shareTitle = title;
		shareContent = content;
		imageUrl = url;
		shareId = id;
		shareType = type;
		this.targetUrl = targetUrl;
		this.needCompress = needCompress;
		configureShare();
		// The Activity is needed to show the panel, and configureShare must run first so the panel
		// offers the configured platforms and content.
		shareController.openShare(act, new ShareResultListener(this));
	}

	private void configureShare() {

        // WEIXIN comes first and WEIXIN_CIRCLE second, and the listed other platforms are removed
        // from the panel.
        shareController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    	shareController.getConfig().removePlatform(SHARE_MEDIA.TENCENT,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.RENREN,
                SHARE_MEDIA.DOUBAN,
                SHARE_MEDIA.EMAIL,
                SHARE_MEDIA.SMS,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);
		
		//微信
		UMWXHandler wxHandler = new UMWXHandler(context, WXContents.mStrWeiXinAppId, WXContents.mStrWeiXinAppSecret);
		wxHandler.addToSocialSDK();
		
		
		// A second handler with the same WXContents app values, switched to circle mode, serves
		// the WEIXIN_CIRCLE entry.
		UMWXHandler wxCircleHandler = new UMWXHandler(context, WXContents.mStrWeiXinAppId, WXContents.mStrWeiXinAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		UMImage urlImage = null;
		
		// With a usable imageUrl, that URL becomes the general share image. The per-platform image
		// is getPicServerUrl(imageUrl) when needCompress is false, or the raw URL when it is true.
		// Otherwise the app icon serves both roles.
		if(!StringUtils2.isNullOrPlaceholder(imageUrl)){
		    UMImage localImage = new UMImage(context, imageUrl);
        	shareController.setShareMedia(localImage);
        	
        	if( !needCompress ){
        		urlImage = new UMImage(context, NetWorkUtil.getPicServerUrl(imageUrl));
        	}else{
        		urlImage = new UMImage(context, imageUrl);
        	}
		}else{
            UMImage localImage = new UMImage(context, R.drawable.icon);
            shareController.setShareMedia(localImage); 
            urlImage = localImage;
		}

        //微信
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();    
        // Both contents carry the same text, title, link and image, and each is passed to
        // setShareMedia after the general image.
        weiXinShareContent.setShareContent(shareContent);
        weiXinShareContent.setTitle(shareTitle);
        weiXinShareContent.setTargetUrl(targetUrl);
        weiXinShareContent.setShareImage(urlImage);
        shareController.setShareMedia(weiXinShareContent);
        
        //微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareImage(urlImage);
        circleMedia.setTargetUrl(targetUrl);
        shareController.setShareMedia(circleMedia);		
	}

}
