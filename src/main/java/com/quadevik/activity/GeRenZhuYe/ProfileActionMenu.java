/*
 * Acts on the entry picked in the profile's action popup. Index 1 opens BianJiZiLiaoActivity for a
 * result with the current remarks as "beizhu", using the activity's requestCode; index 2 opens the
 * report dialog for the viewed user with the activity's handler. Other indices do nothing.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadevik.activity.user.BianJiZiLiaoActivity;

class ProfileActionMenu extends FriendActionPopup {
	final ProfileActionMenuClickListener owner;

	@Override
	protected void onItemSelected(int selectedIndex) {
		switch (selectedIndex) {
		case 1:
			Intent intent = new Intent(context,
					BianJiZiLiaoActivity.class);
			intent.putExtra("beizhu", owner.activity.remarks);
			owner.activity.startActivityForResult(intent,
					owner.activity.requestCode);
			break;
		case 2:
			ReportDialog reportDialog = new ReportDialog(context);
			reportDialog.showReportDialog(owner.activity.otherUserId, owner.activity.handler);
			break;
		}
	}

	ProfileActionMenu(ProfileActionMenuClickListener owner,
			Context context,
			Activity activity,
			View referenceView,
			boolean isFriend) {
		super(context, activity, referenceView, isFriend);
		this.owner = owner;
	}
}
