/*
 * Handles the button of the network-error dialog raised by WeiZhangWebViewClient. Pressing it
 * finishes that client's activity, whichever button was pressed.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class NetworkErrorDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭当前页面
		webViewClient.activity.finish();
	}
	
	final WeiZhangWebViewClient webViewClient;
	NetworkErrorDialogListener(WeiZhangWebViewClient client){
		this.webViewClient=client;
	}

}
