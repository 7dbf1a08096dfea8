/*
 * Closes the picture dialog given at construction on any tap of its image, whatever image or index
 * the tap reports.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.TouchImageView;

/**
 * 图片点击隐藏
 */
 class ImageCheckDismissListener implements ImageCheckDialog.OnImageTapListener {
	 ImageCheckDismissListener(ShopDetailActivity localShopDetailActivity,
			 ImageCheckDialog localCheckImageDialog) {
		 activity = localShopDetailActivity;
		 dialog = localCheckImageDialog;
	 }
	 
	 @Override
	 public void onImageTapped(TouchImageView arg0, int arg1) {
		 dialog.dismiss();
	 }
	 
	 final ShopDetailActivity activity;
	 private final ImageCheckDialog dialog;
}
