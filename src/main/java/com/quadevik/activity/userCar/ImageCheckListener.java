/*
 * Closes the image preview dialog it was built with when any image in it is tapped. The tapped
 * view and its position are ignored.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.TouchImageView;

class ImageCheckListener implements ImageCheckDialog.OnImageTapListener {

	private final ImageCheckDialog dialog;
	
	// 外部Activity引用/构造方法
	final CarVINAddActivity activity;

	ImageCheckListener(CarVINAddActivity activity, ImageCheckDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onImageTapped(TouchImageView v, int position) {
		dialog.dismiss();
	}

}
