/*
 * Neutral-button handler for the comment dialog. It only dismisses the dialog and uses neither
 * owner nor which.
 */
package com.quadevik.activity.FuWuShang;

import android.content.DialogInterface;

class CommentDialogListener implements DialogInterface.OnClickListener {
	final CommentClickListener owner;

	CommentDialogListener(CommentClickListener owner) {
	    this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
