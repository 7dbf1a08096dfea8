/*
 * Callback that receives an uploaded image's URL together with a nOrA string.
 */
package com.quadevik.activity.CheLiangRenZheng;

public interface MyUpLoadImageCallBack {
	public void getImageUrl(String imgUrl, String nOrA);
}
