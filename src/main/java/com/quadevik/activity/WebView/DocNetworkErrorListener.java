/*
 * Button handler for DocWebViewClient's network-error dialog; a press finishes the owning
 * DocWebViewActivity.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class DocNetworkErrorListener implements DialogInterface.OnClickListener{
	
	final DocWebViewClient outer;
	
	DocNetworkErrorListener(DocWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
