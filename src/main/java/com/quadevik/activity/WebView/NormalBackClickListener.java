/*
 * Click listener that finishes the WebViewActivity it was built with, whichever view was clicked.
 */
package com.quadevik.activity.WebView;

import android.view.View;

class NormalBackClickListener implements View.OnClickListener{
	
	final WebViewActivity activity;
	
	NormalBackClickListener(WebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
