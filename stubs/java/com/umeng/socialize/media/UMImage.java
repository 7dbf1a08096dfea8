/*
 * Stand-in for the Umeng social SDK's UMImage (com.umeng.socialize.media), which no registry serves: a shared
 * image, by URL or drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	private final String url;
	private final int resourceId;

	public UMImage(Context context, String url) {
		this.url = url;
		this.resourceId = 0;
	}

	public UMImage(Context context, int resourceId) {
		this.url = null;
		this.resourceId = resourceId;
	}

	@Override
	public String toString() {
		return url != null ? url : "res:" + resourceId;
	}
}
