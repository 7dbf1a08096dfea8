/*
 * Turns a tap on a friend row into one action, chosen by the flags SelectFriendsActivity set from
 * its launch intent. A chat intent is always built first from the row's map. When startChatOnClick
 * is set, that intent is started. When forwardMessage is set, the intent goes to a confirmation
 * dialog whose positive button, ForwardConfirmListener, does the forwarding. Otherwise the intent
 * goes unused, and the activity sends a friend-recommendation message instead. The chat and
 * recommendation branches finish the activity at once; the forward branch finishes only after
 * confirmation.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog;

/**
 * Handles a tap on a friend row in one of three modes set by initIntentData.
 */
class FriendItemClickListener implements AdapterView.OnItemClickListener {
  final SelectFriendsActivity activity;

  FriendItemClickListener(SelectFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int clickItemID, long id) {
    // Each extra is added only when its key exists in the row's map, so a missing field leaves
    // that extra unset.
    Intent intent = new Intent(activity.context, LiaoTianNewActivity.class);
    if (activity.friendList.get(clickItemID).containsKey("friend_id")) {
      String friendIdString = activity.friendList.get(clickItemID).get("friend_id").toString();
      intent.putExtra("contentID", friendIdString);
    }
    // The display name prefers the remark and falls back to the nickname; if isNullOrPlaceholder
    // rejects both, no contentName extra is added. Example: with no remark key and nickname Ann,
    // contentName is Ann.
    if (activity.friendList.get(clickItemID).containsKey("friend_remark")
        && !StringUtils2.isNullOrPlaceholder(activity.friendList.get(clickItemID)
            .get("friend_remark").toString())) {
      String chatUserNameString = activity.friendList.get(clickItemID).get("friend_remark")
          .toString();
      intent.putExtra("contentName", chatUserNameString);
    } else if (activity.friendList.get(clickItemID).containsKey("friend_nickname")
        && !StringUtils2.isNullOrPlaceholder(activity.friendList.get(clickItemID)
            .get("friend_nickname").toString())) {
      String chatUserNameString = activity.friendList.get(clickItemID).get("friend_nickname")
          .toString();
      intent.putExtra("contentName", chatUserNameString);
    }
    if (activity.friendList.get(clickItemID).containsKey("friend_headIcon_url")) {
      String headIconString = activity.friendList.get(clickItemID).get("friend_headIcon_url")
          .toString();
      intent.putExtra("headIcon", headIconString);
    }
    if (activity.friendList.get(clickItemID).containsKey("deviceId")) {
      String targetDeviceIdString = activity.friendList.get(clickItemID).get("deviceId").toString();
      intent.putExtra("deviceId", targetDeviceIdString);
    }

    if (activity.startChatOnClick) {
      activity.startActivity(intent);
      // 结束推荐朋友功能的acivity界面
      activity.finish();
    } else if (activity.forwardMessage != null) {
      // Same remark-then-nickname choice as above, but it defaults to an empty string so the
      // dialog always gets a non-null message.
      String userNameString = "";
      if (activity.friendList.get(clickItemID).containsKey("friend_remark")
          && !StringUtils2.isNullOrPlaceholder(activity.friendList.get(clickItemID)
              .get("friend_remark").toString())) {
        userNameString = activity.friendList.get(clickItemID).get("friend_remark").toString();

      } else if (activity.friendList.get(clickItemID).containsKey("friend_nickname")
          && !StringUtils2.isNullOrPlaceholder(activity.friendList.get(clickItemID)
              .get("friend_nickname").toString())) {
        userNameString = activity.friendList.get(clickItemID).get("friend_nickname").toString();
      }
      ConfirmDialog.ConfirmDialogBuilder dialogue = new ConfirmDialog.ConfirmDialogBuilder(
          activity.context);
      dialogue.setTitle("确定转发到：");
      dialogue.setMessage(userNameString);
      dialogue.setNegativeButton("取消", new CancelDialogListener(this));
      dialogue.setPositiveButton("确定", new ForwardConfirmListener(this, clickItemID, intent));
      dialogue.create().show();
    } else {
      activity.sendMessageToFriend(clickItemID);
      // 结束好友列表界面
      activity.finish();
    }
  }
}
