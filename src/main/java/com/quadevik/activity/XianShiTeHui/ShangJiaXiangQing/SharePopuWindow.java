/*
 * Configures a caller-supplied Umeng share service for one item and immediately opens its share
 * panel, so constructing the object is the whole use. The constructor stores the share text, image
 * URL, outbound link and image-source flag, then initUMeng sets platform order, drops unwanted
 * platforms, registers Sina, Tencent Weibo and WeChat handlers tied to the link, and sets text and
 * image media. Only after that does openShare run.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.app.Activity;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.wxapi.WXContents;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.MyString.MyString;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class SharePopuWindow {

	private Context mContext = null;
	private String contentUrl; // 站外分享的链接
	private boolean isUpYun;
	private String mStrShareContent = "";
	private String mStrShareImageUrl = "";
	UMSocialService mController;

	/**
	 * initUMeng runs before openShare so that the panel opens with the platforms and content
	 * configured here.
	 */
	@SuppressWarnings("static-access")
	public SharePopuWindow(Context context, Activity mActivity,
			UMSocialService umSocialService, String content, String ImageUrl,
			String contentUrl, boolean isUpYun) {
		mContext = context;
		mController = umSocialService;
		mStrShareContent = content;
		mStrShareImageUrl = ImageUrl;
		this.contentUrl = contentUrl;
		this.isUpYun = isUpYun;
		initUMeng();
		mController.openShare(mActivity, false);
	}

	private void initUMeng() {
		// 设置新浪SSO handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		
		// WeChat, WeChat Moments, Tencent Weibo and Sina are ordered first, and the listed
		// platforms are then removed from the panel.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA);
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE);

		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		
		mController.setAppWebSite(SHARE_MEDIA.QZONE,contentUrl);
		
		// 同时支持分享给朋友和朋友圈
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(
				mContext, WXContents.mStrWeiXinAppId, contentUrl);
		wxHandler.setWXTitle(mStrShareContent);

		UMWXHandler wxCirclehandler = mController.getConfig()
				.supportWXCirclePlatform(mContext, WXContents.mStrWeiXinAppId, contentUrl);
		wxCirclehandler.showCompressToast(true);

		// 下面是最基本的设置
		// 设置微信与微信朋友圈的分享内容
		mController.setShareContent(mStrShareContent);

		// 给微信朋友圈单独设置朋友圈的分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		
		// When the server image URL is non-empty, a flag of false routes it through
		// NetWorkUtil.getBigImageUrl, while true uses it unchanged. When it is empty, only the
		// Moments content gets the bundled app icon, and no general share image is set.
		if (!MyString.isEmptyServerData(mStrShareImageUrl)) {
			if (!isUpYun) {
				mController.setShareMedia(new UMImage(mContext, NetWorkUtil.getBigImageUrl(mContext, mStrShareImageUrl)));

				circleMedia = new CircleShareContent(new UMImage(mContext,
						NetWorkUtil.getBigImageUrl(mContext, mStrShareImageUrl)));// 设置微信朋友圈分享内容
			} else {
				mController.setShareMedia(new UMImage(mContext, mStrShareImageUrl));

				circleMedia = new CircleShareContent(new UMImage(mContext, mStrShareImageUrl));// 设置微信朋友圈分享内容
			}
		}else{
			circleMedia = new CircleShareContent(new UMImage(mContext, R.drawable.icon));// 设置微信朋友圈分享内容
		}
		// The title and text are applied to the Moments content whichever image branch ran, and
		// that content is registered last.
		circleMedia.setTitle(mStrShareContent);
		circleMedia.setShareContent(mStrShareContent);
		mController.setShareMedia(circleMedia);

	}

}
