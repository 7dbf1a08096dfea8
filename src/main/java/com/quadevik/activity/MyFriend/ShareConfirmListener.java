/*
 * Confirm-button handler that forwards the pending message to the chosen friend. It first finishes
 * and removes any chat or location-picker screens on the application's activity stack. It then
 * sets the message's deviceId from the row, attaches the message to the intent prepared by
 * FriendShareClickListener, opens a chat and closes the friend list.
 */
package com.quadevik.activity.MyFriend;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTian.SelectLoactionActivity;

class ShareConfirmListener implements DialogInterface.OnClickListener {
	final FriendShareClickListener owner;
	private final MyFriendActivity.ViewHolder item;
	private final Intent intent;

	ShareConfirmListener(FriendShareClickListener owner, MyFriendActivity.ViewHolder item,
			Intent intent) {
		this.owner = owner;
		this.item = item;
		this.intent = intent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Walking from the top down keeps remove(i) from shifting indices that have not been
		// visited yet.
		for (int i = QuadevikApplication.activityStack.size() - 1; i >= 0; i--) {
			if (QuadevikApplication.activityStack.get(i).getClass() == LiaoTianNewActivity.class) {
				QuadevikApplication.activityStack.get(i).finish();
				QuadevikApplication.activityStack.remove(i);
			} else if (QuadevikApplication.activityStack.get(i).getClass() == SelectLoactionActivity.class) {
				QuadevikApplication.activityStack.get(i).finish();
				QuadevikApplication.activityStack.remove(i);
			}
		}
		// A row without deviceId clears any device id left on the shared message.
		if (item.itemMap.containsKey("deviceId")) {
			owner.adapter.activity.forwardMessage.deviceId = item.itemMap
					.get("deviceId").toString();
		} else {
			owner.adapter.activity.forwardMessage.deviceId = "";
		}
		intent.putExtra("zhuanfa_message", owner.adapter.activity.forwardMessage);
		intent.setClass(owner.adapter.activity.context, LiaoTianNewActivity.class);
		owner.adapter.activity.startActivity(intent);
		owner.adapter.activity.finish();
	}
}
