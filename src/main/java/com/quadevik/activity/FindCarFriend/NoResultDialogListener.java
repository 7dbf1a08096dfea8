/*
 * Positive-button listener for the no-result dialog. Its empty onClick leaves the AlertDialog to
 * dismiss itself.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.DialogInterface;

class NoResultDialogListener implements DialogInterface.OnClickListener
{
	final CarFriendSearchTask owner;
	
	NoResultDialogListener(CarFriendSearchTask paramCarFriendSearchTask)
	{
		owner = paramCarFriendSearchTask;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
