/*
 * Click listener for the save-photo button that only reports by toast. If all four photo URLs
 * count as null or placeholder, it says there is nothing to save; otherwise it names
 * PhotoPicker.screenshotDir as the folder.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class ShiGuSavePhotoClickListener implements View.OnClickListener {

	final ShiGuFaSongActivity activity;

	ShiGuSavePhotoClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		LogUtils.logDebug(activity.TAG, "back(): save photo clicked;");

		// One real URL out of the four is enough to take the else branch.
		if (StringUtils2.isNullOrPlaceholder(activity.photoUrl1) && //
			StringUtils2.isNullOrPlaceholder(activity.photoUrl2) && //
			StringUtils2.isNullOrPlaceholder(activity.photoUrl3) && //
			StringUtils2.isNullOrPlaceholder(activity.photoUrl4)) {
			ToastUtils.showToast("您还没有要保存的照片;");
		} else {
			ToastUtils.showToast("照片保存到：[" + PhotoPicker.screenshotDir + "]文件夹;");
		}
	}

}
