/*
 * Closes the post-composing screen when the exit dialog's confirm button is pressed, ignoring the
 * button index the dialog reports.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	final FaBuDongTaiActivity activity;
    ExitDialogListener(FaBuDongTaiActivity fabudongtaiactivity)
    {
        super();
        activity = fabudongtaiactivity;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
