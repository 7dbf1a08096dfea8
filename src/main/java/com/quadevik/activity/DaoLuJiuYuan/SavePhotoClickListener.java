/*
 * Hides the speaking panel if it is showing, then shows one of two toasts. If all four photo URLs
 * are null or a placeholder according to StringUtils2, it reports that there is nothing to save.
 * Otherwise it names PhotoPicker.screenshotDir as the folder.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.camera.PhotoPicker;

/**
 * 保存照片点击事件
 */
class SavePhotoClickListener implements View.OnClickListener{

	private final GuZhangJiuYuanFaSongActivity activity;
	
	SavePhotoClickListener(GuZhangJiuYuanFaSongActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(activity.speakLayout.isShown())
		{
			activity.speakLayout.setVisibility(View.INVISIBLE);
		}
		
		// The check is an AND of four tests, so one usable URL among picUrl1 to picUrl4 is enough
		// for the folder message.
		if(StringUtils2.isNullOrPlaceholder(activity.picUrl1) && StringUtils2.isNullOrPlaceholder(activity.picUrl2) && StringUtils2.isNullOrPlaceholder(activity.picUrl3) && StringUtils2.isNullOrPlaceholder(activity.picUrl4))
		{
			ToastUtils.showToast("您还没有要保存的照片;");
		}
		else
		{
			ToastUtils.showToast("照片保存到：[" + PhotoPicker.screenshotDir + "]文件夹;");
		}
	}
}
