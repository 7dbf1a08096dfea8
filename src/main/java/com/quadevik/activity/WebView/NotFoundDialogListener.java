/*
 * Handles the button of the not-found dialog raised by WeiZhangWebViewClient. Pressing it finishes
 * that client's activity, whichever button was pressed.
 */
package com.quadevik.activity.WebView;

import android.content.DialogInterface;

class NotFoundDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭当前页面
		webViewClient.activity.finish();
	}
	
	final WeiZhangWebViewClient webViewClient;
	NotFoundDialogListener(WeiZhangWebViewClient client){
		this.webViewClient=client;
	}

}
