/*
 * The static showDialog builds and shows a MessageDialog holding the given message and one
 * positive button with no listener; it does not use mContext.
 */
package com.quadevik.Dialog;

import android.content.Context;

import com.quadevik.dialog.MessageDialog;

public class TiShiDialog {
	public Context mContext = null;

	public TiShiDialog(Context context) {
		super();
		mContext = context;
	}

	public static void showDialog(Context context, String str) {
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
		builder.setMessage(str);
		builder.setPositiveButton("知道了", null);
		builder.create().show();

	}

}
