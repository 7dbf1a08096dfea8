/*
 * Click listener shared by the four photo slots on the fault-rescue screen. It hides the soft
 * keyboard, records which slot was tapped in picIndex, and then starts PhotoPicker.takePhoto.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.camera.PhotoPicker;

/**
 * 添加图片
 * 
 */
class GuZhangPhotoClickListener implements View.OnClickListener {

	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangPhotoClickListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 收起键盘输入
		if (activity.getCurrentFocus() != null) {
			// This only runs when some view has focus, because the window token is taken from the
			// focused view.
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// 获取点击图片
		switch (view.getId()) {
			// Slots map to 1 to 4 in order. A view with any other id leaves picIndex at its
			// previous value.
			case R.id.rescue_table_to_photo1:
				activity.picIndex = 1;
				break;
			case R.id.rescue_table_to_photo2:
				activity.picIndex = 2;
				break;
			case R.id.rescue_table_to_photo3:
				activity.picIndex = 3;
				break;
			case R.id.rescue_table_to_photo4:
				activity.picIndex = 4;
				break;
		}

		// The picker gets activity.activity as its target, while context is passed to the
		// constructor.
		new PhotoPicker(activity.context).takePhoto(activity.activity);
	}
	
}
