/*
 * Finishes the activity held by the given ZhiFuWebViewClient on any click in its dialog, whichever
 * button it was.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class ZhiFuNotFoundDialogListener implements DialogInterface.OnClickListener{
	
	final ZhiFuWebViewClient outer;
	
	ZhiFuNotFoundDialogListener(ZhiFuWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
