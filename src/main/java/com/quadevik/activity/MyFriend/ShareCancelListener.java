/*
 * Cancel-button handler for the forward dialog; it only dismisses it, leaving forwardMessage and
 * the prepared intent unused.
 */
package com.quadevik.activity.MyFriend;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener{
	final FriendShareClickListener owner;

	ShareCancelListener(FriendShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
}
