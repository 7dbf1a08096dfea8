/*
 * Click handler for the button inside the empty-list layout. It opens NearFriendActivity from the
 * select-friends screen and does not finish that screen.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.NearFriend.NearFriendActivity;

class FindPeopleClickListener implements View.OnClickListener {
  final SelectFriendsActivity activity;

  FindPeopleClickListener(SelectFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.context, NearFriendActivity.class);
    activity.startActivity(intent);
  }
}
