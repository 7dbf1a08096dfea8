/*
 * Button handler for the request-exception dialog shown by ViolationListCallback. Its onClick body
 * is empty, and its owner reference is never read.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class RequestExceptionDialogListener implements DialogInterface.OnClickListener

{
	final ViolationListCallback owner;

	RequestExceptionDialogListener(ViolationListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)

	{

	};
}
