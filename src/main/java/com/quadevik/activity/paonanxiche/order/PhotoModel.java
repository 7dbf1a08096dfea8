/*
 * Bean holding one photo address as a string, stored exactly as set.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 洗车完成后上传的照片
 */
public class PhotoModel {

	private String photoUrl;

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
