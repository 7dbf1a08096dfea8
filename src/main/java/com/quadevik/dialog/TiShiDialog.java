package com.quadevik.Dialog;

import android.content.Context;

public class TiShiDialog {
	public Context mContext = null;

	public TiShiDialog(Context context) {
		super();
		mContext = context;
	}

	/**
	 * Static helper that needs no instance. The button gets no listener of its own.
	 */
	public static void showDialog(Context context, String str) {
		QuadeVikDialog.MyBuilder builder = new QuadeVikDialog.MyBuilder(context);
		builder.setMessage(str);
		builder.setPositiveButton("知道了", null);
		builder.create().show();

	}

}
