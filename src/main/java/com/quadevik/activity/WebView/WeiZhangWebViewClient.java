/*
 * Drives the loading state of WeiZhangWebViewActivity. While a page loads, the progress bar shows
 * and the WebView is hidden; when loading finishes, the WebView is shown again. The activity's
 * webBackEnabled flag is cleared when a load starts and on each navigation, and only an error sets
 * it back to true. tel: links go to PhoneDialer instead of being loaded, and load errors raise a
 * non-cancelable dialog whose button finishes the activity.
 */
package com.quadevik.activity.WebView;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.call.PhoneDialer;

class WeiZhangWebViewClient extends WebViewClient {

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.webBackEnabled = false;
		LogUtils.logDebug(activity.logTag, "onPageStarted():url = " + url +
				";");
		
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webBackEnabled = false;
		LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() ;");
		// Only the first three characters are compared, and the match is case-sensitive. So
		// tel:12345 dials 12345, while TEL:12345 falls through to the default handling.
		String prefix = url.substring(0, 3);
		
		if(prefix.equals("tel")){
			LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() :url = " + url + 
					"、url.substring(0, 3) = " + url.substring(0, 3) + 
					"、" + " url.substring(4, url.length()) = " + url.substring(4, url.length()) + ";");
			// 拨打 tel: 后面的号码
			PhoneDialer.dialNumber(activity.context,
					url.substring(4, url.length()), null);
			// Stops any load already begun and returns true, so the WebView never tries to open
			// the tel: address itself.
			activity.webView.stopLoading();
			return true;
		}else{
			// Any URL that is not tel is left to the WebViewClient default.
			return super.shouldOverrideUrlLoading(view, url);
		}
		
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		// This is the only place the flag becomes true again; every started load and every
		// navigation clears it.
		activity.webBackEnabled = true;
		// Only the progress bar is hidden here. The WebView keeps the INVISIBLE state set in
		// onPageStarted, and the dialog appears over it.
		activity.progressBar.setVisibility(View.GONE);
		LogUtils.logDebug(activity.logTag, "onReceivedError()");
		LogUtils.logDebug(activity.logTag, "onReceivedError():failingUrl = " + failingUrl + 
				" 、description = " + description + "; 、errorCode = " + errorCode  + ";");
		// Matches this exact description text. Any other description takes the network-error
		// branch, unless the failing URL starts with tel.
		if("找不到该网址".equals(description)){
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
			builder.setMessage("亲，找不到该网址！");
			builder.setPositiveButton("知道了", new NotFoundDialogListener(this));
			// The dialog is not cancelable, so the button is the only way out, and pressing it
			// finishes the activity.
			builder.setCancelable(false);
			builder.create().show();
		}else if(!failingUrl.substring(0, 3).equals("tel")){// 打电话不提示网络错误
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
			builder.setMessage("亲，您的网络不给力！");
			builder.setPositiveButton("知道了", new NetworkErrorDialogListener(this));
			builder.setCancelable(false);
			builder.create().show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtils.logDebug(activity.logTag, "onPageFinished():url = " + url +
				";");
		
		// Shows the page that onPageStarted hid and removes the progress bar.
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}
	

	/**
	 * The activity whose views, logTag and webBackEnabled flag every callback reads or writes; it
	 * is set once in the constructor.
	 */
	final WeiZhangWebViewActivity activity;
	WeiZhangWebViewClient(WeiZhangWebViewActivity activity){
		this.activity=activity;
	}
}
