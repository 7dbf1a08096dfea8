/*
 * Finishes the activity held by the given ZhiFuWebViewClient whenever its dialog is clicked,
 * whichever button was pressed.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class ZhiFuNetworkErrorDialogListener implements DialogInterface.OnClickListener{
	
	final ZhiFuWebViewClient outer;
	
	ZhiFuNetworkErrorDialogListener(ZhiFuWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
