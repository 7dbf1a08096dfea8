/*
 * Closes popups, then clears the xingShiZhengImage background and makes the image invisible, so
 * the view no longer holds the drawable.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class HideResultClickListener implements View.OnClickListener {

	final WeiZhangCheLiangTianJiaNewActivity activity;

	HideResultClickListener(WeiZhangCheLiangTianJiaNewActivity activity) {
		this.activity = activity;
	}

	// 清除背景并隐藏图片
	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.xingShiZhengImage.setBackgroundDrawable(null);
		activity.xingShiZhengImage.setVisibility(View.INVISIBLE);
	}

}
