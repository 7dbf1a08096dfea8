/*
 * Click handler that opens FindCarFriendActivity, building the intent from the activity's context
 * field and starting it from the activity itself.
 */
package com.quadevik.activity.MyFriend;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.FindCarFriend.FindCarFriendActivity;

class FindCarFriendClickListener implements View.OnClickListener{
	final MyFriendActivity activity;

	FindCarFriendClickListener(MyFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent tempIntent = new Intent(activity.context,FindCarFriendActivity.class);
		activity.startActivity(tempIntent);
	}
}
