/*
 * Button handler for NormalWebViewClient's network-error dialog; a press finishes the
 * WebViewActivity that owns the client.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class NormalNetworkErrorListener implements DialogInterface.OnClickListener{
	
	final NormalWebViewClient outer;
	
	NormalNetworkErrorListener(NormalWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
