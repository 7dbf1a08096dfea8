/*
 * Handles the edit button of XianXingPopup. A logged-in user goes to CarPlateNumAddActivity with
 * AddCount 0, and anyone else gets the intent from DensityUtils.createLoginIntent. The popup
 * closes in both cases.
 */
package com.quadevik.popupwindow;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.activity.userCar.CarPlateNumAddActivity;

class XianXingEditClick implements View.OnClickListener {
	final XianXingPopup popup;

	XianXingEditClick(XianXingPopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		// Login state is checked at tap time, so it can differ from the state fillData saw when
		// the popup was shown.
		if (UserInfoUpdater.hasUserLoggedIn(this.popup.context)) {
			Intent addIntent = new Intent(this.popup.context,
					CarPlateNumAddActivity.class);
			addIntent.putExtra("AddCount", 0);
			this.popup.context.startActivity(addIntent);
			this.popup.dismissPopup();
		} else {
			// The popup's context and activity are both passed, so both must be set, as the
			// constructor does.
			Intent loginIntent = DensityUtils.createLoginIntent(
					this.popup.context, this.popup.activity);
			this.popup.context.startActivity(loginIntent);
			this.popup.dismissPopup();
		}
	}
}
