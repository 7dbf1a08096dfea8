/*
 * Dialog button handler that finishes the DocWebViewActivity owning the given DocWebViewClient
 * when the button is pressed.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class DocErrorDialogListener implements DialogInterface.OnClickListener{
	
	final DocWebViewClient outer;
	
	DocErrorDialogListener(DocWebViewClient outer)
	{
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
