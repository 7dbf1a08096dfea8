/*
 * Drives the scan screen's loading state from web view events. A page start shows the progress
 * layout and hides the web view, and a page finish reverses that. An error hides the progress and
 * shows a dialog whose button finishes the activity. tel links are dialed instead of loaded.
 */
package com.quadevik.activity.ErWeiMa;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class ErWeiMaWebViewClient extends WebViewClient{
	final ErWeiMaActivity activity;

	ErWeiMaWebViewClient(ErWeiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtils.logDebug(activity.logTag, "onPageStarted():url = "+url+";");
		activity.titleText.setText("玩命加载中");
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() ;");
		boolean ret = false;
		// Handles "tel:" links. substring(4) drops "tel:", so "tel:123" dials "123". Loading is
		// stopped and true is returned, so the web view does not load the link itself.
		if (url.substring(0, 3).equals("tel")) {
			LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() :url = "+url+"、url.substring(0, 3) = "+url.substring(0, 3)+"、 url.substring(4, url.length()) = "+url.substring(4, url.length())+";");

			PhoneDialer.dialNumber(activity.context,url.substring(4, url.length()),activity.logTag);
			activity.webView.stopLoading();
			ret = true;
		} else {
			// Any other scheme gets the default handling, so the web view loads it itself.
			ret = super.shouldOverrideUrlLoading(view, url);
		}
		return ret;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.titleText.setText("扫描内容");
		activity.progressLayout.setVisibility(View.GONE);
		LogUtils.logDebug(activity.logTag, "onReceivedError()");
		LogUtils.logDebug(activity.logTag, "onReceivedError():failingUrl = "+failingUrl+" 、description = "+description+"; 、errorCode = "+errorCode+";");
		if (!failingUrl.substring(0, 3).equals("tel")) {
			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity.context);
			builder.setMessage("亲，您的网络不给力！");
			builder.setPositiveButton("知道了", new FinishOnClickListener(this));
			// The dialog cannot be dismissed with Back, so its button, which closes the activity
			// through FinishOnClickListener, is the only way out.
			builder.setCancelable(false);
			builder.create().show();
		}
	}
	

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);	
		LogUtils.logDebug(activity.logTag, "onPageFinished():url = "+url+";");
		activity.titleText.setText("扫描内容");
		activity.progressLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}
}
