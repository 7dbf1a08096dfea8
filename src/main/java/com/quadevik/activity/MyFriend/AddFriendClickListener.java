/*
 * Opens FindCarFriendActivity when the add button on the friends-and-fans screen is clicked. It
 * starts it for a result with request code 0, using the activity's own context.
 */
package com.quadevik.activity.MyFriend;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.FindCarFriend.FindCarFriendActivity;

class AddFriendClickListener implements View.OnClickListener {

    final FriendsAndFansActivity activity;

    AddFriendClickListener(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity.context, FindCarFriendActivity.class);
    	activity.startActivityForResult(intent, 0);
    }

}
