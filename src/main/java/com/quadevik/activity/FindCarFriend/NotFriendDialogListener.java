/*
 * Positive-button listener for the code 131 dialog. Its empty onClick leaves the AlertDialog to
 * dismiss itself.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.DialogInterface;

class NotFriendDialogListener implements DialogInterface.OnClickListener
{
	final CarFriendSearchTask owner;
	
	NotFriendDialogListener(CarFriendSearchTask paramCarFriendSearchTask)
	{
		owner = paramCarFriendSearchTask;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
