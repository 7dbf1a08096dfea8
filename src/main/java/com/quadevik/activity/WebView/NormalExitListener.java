/*
 * Button handler for NormalWebViewClient's not-found dialog; a press finishes the owning
 * WebViewActivity.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class NormalExitListener implements DialogInterface.OnClickListener{
	
	final NormalWebViewClient outer;
	
	NormalExitListener(NormalWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
