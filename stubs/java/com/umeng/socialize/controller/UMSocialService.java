/*
 * Stand-in for the Umeng social SDK's UMSocialService (com.umeng.socialize.controller), which no registry serves.
 * A plain stand-in, as for any social service: nothing is posted anywhere. The content set is kept in memory;
 * openShare takes the share as made to the first platform the panel offers, keeps it (getShares) and reports it
 * done (status 200) to the listener on the main thread.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {

	private final SocializeEntity entity;
	private final SocializeConfig config = new SocializeConfig();
	private final List<UMediaObject> media = new ArrayList<UMediaObject>();
	private final List<String> shares = Collections.synchronizedList(new ArrayList<String>());
	private String shareContent;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareMedia(UMediaObject object) {
		media.add(object);
	}

	public void setAppWebSite(SHARE_MEDIA platform, String url) {
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		share();
	}

	public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
		final SHARE_MEDIA platform = share();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(platform, 200, entity);
			}
		});
	}

	/** The stand-in's own: the shares made, "platform: content". */
	public List<String> getShares() {
		return shares;
	}

	private SHARE_MEDIA share() {
		SHARE_MEDIA platform = config.getPlatforms().isEmpty() ? SHARE_MEDIA.WEIXIN : config.getPlatforms().get(0);
		shares.add(platform + ": " + (shareContent != null ? shareContent : "") + " " + media);
		return platform;
	}
}
