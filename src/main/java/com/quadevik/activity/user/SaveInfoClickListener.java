/*
 * Hides the keyboard if a view has focus, then opens the photo picker menu over the info screen's
 * parentView. No data is saved by this click.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.camera.PhotoPicker;

class SaveInfoClickListener implements View.OnClickListener {

	final NewMyInfoActivity activity;
	SaveInfoClickListener(NewMyInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Both checks keep getWindowToken from being called on a null focus view.
			if (imm.isActive() && activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			new PhotoPicker(activity.context).showMenu(activity.activity,
					activity.parentView);
		}
}
