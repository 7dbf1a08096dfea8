/*
 * Handles a tap on a friend row by asking the user to confirm calling their car advisor before any
 * dialer opens. The click builds a ConfirmDialog with the activity's context. The confirm button
 * goes to CallPhoneConfirmListener with the same row holder, and the cancel button goes to
 * CallPhoneCancelListener.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;

import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class CallPhoneClickListener implements View.OnClickListener {
	final MyFriendActivity.FriendListAdapter adapter;
	private final MyFriendActivity.ViewHolder item;

	CallPhoneClickListener(MyFriendActivity.FriendListAdapter adapter, MyFriendActivity.ViewHolder item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
				adapter.activity.context);
		builder.setTitle("");
		builder.setMessage("您确定要拨打您的汽车私人顾问电话吗？");
		builder.setPositiveButton("确定", new CallPhoneConfirmListener(this, item));
		builder.setNegativeButton("取消", new CallPhoneCancelListener(this));
		builder.create().show();
	}
}
