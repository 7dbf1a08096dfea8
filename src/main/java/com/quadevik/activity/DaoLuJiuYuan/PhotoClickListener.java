/*
 * Stores which of the four photo slots was tapped as photoIndex, 1 to 4, then opens the camera
 * through PhotoPicker. The camera result can then be matched to a slot.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.R;
import com.quadevik.camera.PhotoPicker;

/**
 * 拍照事件
 */
class PhotoClickListener implements View.OnClickListener{

	private final ShiGuFaSongActivity activity;
	
	PhotoClickListener(ShiGuFaSongActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// A view id outside the four slots leaves photoIndex at its previous value but still opens
		// the camera.
		switch(v.getId())
		{
		case R.id.accident_report_photo1:
			activity.photoIndex = 1;
			break;
		case R.id.accident_report_photo2:
			activity.photoIndex = 2;
			break;
		case R.id.accident_report_photo3:
			activity.photoIndex = 3;
			break;
		case R.id.accident_report_photo4:
			activity.photoIndex = 4;
			break;
		}
		
		// Gets activity.context and activity.activity from the screen.
		new PhotoPicker(activity.context).takePhoto(activity.activity);
	}

}
