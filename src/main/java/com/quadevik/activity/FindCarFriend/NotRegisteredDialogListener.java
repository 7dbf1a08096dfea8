/*
 * Positive-button listener for the code 130 dialog. Its empty onClick leaves the AlertDialog to
 * dismiss itself.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.DialogInterface;

class NotRegisteredDialogListener implements DialogInterface.OnClickListener
{
	final CarFriendSearchTask owner;

	NotRegisteredDialogListener(CarFriendSearchTask paramCarFriendSearchTask)
	{
		owner = paramCarFriendSearchTask;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{}
}
