/*
 * Handles a tap on a friend row with one of three outcomes, chosen by MyFriendActivity state. If
 * forwardMessage is set, a confirm dialog hands off to ShareConfirmListener. If addFriendFlag is
 * set, it opens a chat with the friend and finishes the list. Otherwise it opens the friend's
 * detail page. One intent is filled first with id, display name, avatar URL and device id, so
 * every outcome carries those extras.
 */
package com.quadevik.activity.MyFriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class FriendShareClickListener implements View.OnClickListener {
	final MyFriendActivity.FriendListAdapter adapter;
	private final MyFriendActivity.ViewHolder item;

	FriendShareClickListener(MyFriendActivity.FriendListAdapter adapter, MyFriendActivity.ViewHolder item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The remark is read from the database, not from the row map.
		DBAdapter db = new DBAdapter();
		db.open();
		String friendRemark = db.getFriendRemark(
				item.itemMap.get("friend_id").toString(),
				adapter.activity.userId);
		db.close();
		String friendNickname = "";
		Intent intent = new Intent();
		intent.putExtra("contentID", item.itemMap.get("friend_id").toString());
		if (item.itemMap.containsKey("friend_nickname")) {
			friendNickname = item.itemMap.get("friend_nickname").toString();
		}
		// A non-empty remark wins; for example, an empty remark and nickname "Tom" give "Tom" as
		// contentName.
		if (friendRemark != null && friendRemark.length() > 0) {
			intent.putExtra("contentName", friendRemark);
		} else {
			intent.putExtra("contentName", friendNickname);
		}
		// A missing avatar URL or device id becomes an empty string, so the chat screen always
		// gets these extras.
		if (item.itemMap.containsKey("friend_headIcon_url")) {
			intent.putExtra("headIcon", item.itemMap.get("friend_headIcon_url")
					.toString());
		} else {
			intent.putExtra("headIcon", "");
		}
		if (item.itemMap.containsKey("deviceId")) {
			intent.putExtra("deviceId", item.itemMap.get("deviceId").toString());
		} else {
			intent.putExtra("deviceId", "");
		}

		if (adapter.activity.forwardMessage != null) {

			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
					adapter.activity.context);
			builder.setTitle("确定转发到：");
			// The dialog shows the nickname even when contentName holds the remark.
			builder.setMessage(friendNickname);
			builder.setNegativeButton("取消", new ShareCancelListener(this));
			builder.setPositiveButton("确定", new ShareConfirmListener(this, item, intent));
			builder.create().show();
			
		} else if (adapter.activity.addFriendFlag) {
			intent.setClass(adapter.activity.context, LiaoTianNewActivity.class);
			adapter.activity.startActivity(intent);
			// Finishing removes the friend list, so going back from the chat skips it.
			adapter.activity.finish();
		} else {
			intent.setClass(adapter.activity.context, XiangXiZiLiaoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("fromChatActivity", 0);
			bundle.putString("user_id", item.itemMap.get("friend_id").toString());
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);

		}
		
	}
}
