/*
 * Positive-button handler for the forward confirmation dialog. It closes each LiaoTianNewActivity
 * and SelectLoactionActivity held in the application's activity stack and puts the chosen friend's
 * device id on forwardMessage. It then opens a fresh chat screen with the intent
 * FriendItemClickListener prepared, and finishes the selection screen.
 */
package com.quadevik.activity.SelectFriends;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTian.SelectLoactionActivity;

class ForwardConfirmListener implements DialogInterface.OnClickListener {
  final FriendItemClickListener itemClickListener;
  private final Intent forwardIntent;
  private final int position;

  ForwardConfirmListener(FriendItemClickListener itemClickListener, int position,
      Intent forwardIntent) {
    this.itemClickListener = itemClickListener;
    this.position = position;
    this.forwardIntent = forwardIntent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The loop runs from the top of the stack down, so remove(i) only shifts entries already
    // visited; walking upward would skip the entry after each removal.
    for (int i = QuadevikApplication.activityStack.size() - 1; i >= 0; i--) {// 删除堆栈中
      if (QuadevikApplication.activityStack.get(i).getClass() == LiaoTianNewActivity.class) {// 销毁聊天的activity
        QuadevikApplication.activityStack.get(i).finish();
        QuadevikApplication.activityStack.remove(i);
      }
      else if (QuadevikApplication.activityStack.get(i).getClass() == SelectLoactionActivity.class) {// 销毁选择位置的ACTIVITY
        QuadevikApplication.activityStack.get(i).finish();
        QuadevikApplication.activityStack.remove(i);
      }
    }
    // A row without a deviceId key gets an empty device id, replacing whatever value the message
    // already carried.
    if (itemClickListener.activity.friendList.get(position).containsKey("deviceId")) {
      itemClickListener.activity.forwardMessage.deviceId = itemClickListener.activity.friendList
          .get(position).get("deviceId").toString();// 设备号
    } else {
      itemClickListener.activity.forwardMessage.deviceId = "";// 设备号
    }
    forwardIntent.putExtra("zhuanfa_message", itemClickListener.activity.forwardMessage);
    forwardIntent.setClass(itemClickListener.activity.context, LiaoTianNewActivity.class);

    itemClickListener.activity.startActivity(forwardIntent);
    itemClickListener.activity.finish();

  }
}
