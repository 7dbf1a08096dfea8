/*
 * Stand-in for the Umeng social SDK's CircleShareContent under its old package (com.umeng.socialize.media),
 * which no registry serves: what a share to WeChat Moments says.
 */
package com.umeng.socialize.media;

public class CircleShareContent extends BaseShareContent {

	public CircleShareContent() {
	}

	public CircleShareContent(UMImage image) {
		super(image);
	}
}
