/*
 * Opens XiangXiZiLiaoActivity for the user named in a message whose text is comma-separated. The
 * second field is passed as user_id, along with fromChatActivity set to 1.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

class UserDetailClickListener implements View.OnClickListener {
	final ChatAdapter owner;
	private final MessageInfo message;

	UserDetailClickListener(ChatAdapter owner, MessageInfo message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {

		String positionNull = message.message;
		// message.message must be non-null. "name,123" passes "123", while "name," splits to one
		// element because trailing empty strings are dropped, so nothing happens.
		String[] postionArr = positionNull.split(",");
		// 第二段为用户ID
		if (postionArr.length > 1) {

			// Splits the same text again; the result equals postionArr[1].
			String position = message.message.split(",")[1];
			Intent intent = new Intent(owner.context,
					XiangXiZiLiaoActivity.class);
			Bundle bd_id = new Bundle();
			bd_id.putInt("fromChatActivity", 1);
			bd_id.putString("user_id", position);
			intent.putExtras(bd_id);
			owner.context.startActivity(intent);
		}

	}
}
