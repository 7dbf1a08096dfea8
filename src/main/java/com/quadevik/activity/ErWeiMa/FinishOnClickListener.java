/*
 * Closes the activity that owns the given web view client when the error dialog's button is
 * pressed.
 */
package com.quadevik.activity.ErWeiMa;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener{
	final ErWeiMaWebViewClient webViewClient;
	
	FinishOnClickListener(ErWeiMaWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		webViewClient.activity.finish();
	}
}
