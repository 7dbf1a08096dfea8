/*
 * Stand-in for the Umeng social SDK's BaseShareContent (com.umeng.socialize.media), which no registry serves:
 * what a share to one platform says.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	protected BaseShareContent() {
	}

	protected BaseShareContent(UMImage image) {
		this.shareImage = image;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public String toString() {
		return title + " " + shareContent + " " + targetUrl + " " + shareImage;
	}
}
