/*
 * Opens UserInfoActivity from the constellation popup's context when the edit button is tapped.
 * The popup is not dismissed by this click.
 */
package com.quadevik.popupwindow;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.user.UserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {
	final ConstellationPopup popup;
	
	UserInfoClickListener(ConstellationPopup popup) {
		this.popup = popup;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(popup.context,UserInfoActivity.class);
		popup.context.startActivity(intent);
	}
}
