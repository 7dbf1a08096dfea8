/*
 * Click handler for a friend's avatar: it logs the row position and opens XiangXiZiLiaoActivity
 * for that friend. The friend is identified by the friend_id entry of the row's map, which is sent
 * as user_id, and fromChatActivity is set to 0.
 */
package com.quadevik.activity.MyFriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.common.log.LogUtils;

class FriendIconClickListener implements View.OnClickListener{
	final MyFriendActivity.FriendListAdapter adapter;
	private final int position;
	private final MyFriendActivity.ViewHolder item;

	FriendIconClickListener(MyFriendActivity.FriendListAdapter adapter, int position,
			MyFriendActivity.ViewHolder item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// position is used only in this log line.
		LogUtils.logDebug(adapter.activity.logTag, "friend icon " + position + " click");
		Intent intent = new Intent(adapter.activity.context,XiangXiZiLiaoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("fromChatActivity", 0);
		bundle.putString("user_id", item.itemMap.get("friend_id").toString());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
