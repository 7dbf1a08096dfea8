/*
 * Controls loading in WebViewActivity's WebView through that activity's fields. tel links go to
 * PhoneDialer and are not loaded. Each finished load hides progressBar and topPanel and shows the
 * WebView. Load errors hide the same panels and show a dialog that cannot be cancelled, whose
 * button finishes the activity. webBackEnabled is cleared on each navigation request and set on
 * each error, and SSL errors cancel the load.
 */
package com.quadevik.activity.WebView;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class NormalWebViewClient extends WebViewClient{
	
	/**
	 * Owning activity; its webView, progressBar, topPanel, context, logTag and webBackEnabled are
	 * used here.
	 */
	final WebViewActivity activity;
	
	NormalWebViewClient(WebViewActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtils.logDebug(activity.logTag, "onPageStarted():url = " + url + ";");
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		/**表示页面要迁移到那里*/
		boolean ifResult = false;
		/**设置webView不可用onKeyDown返回键退出webView*/
		activity.webBackEnabled = false;

		LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() ;");
		// Only the first three characters are tested, so "tel:123" matches; the number is taken
		// from index 4 on, giving "123".
		if(url.substring(0, 3).equals("tel")){
			
			LogUtils.logDebug(activity.logTag, "shouldOverrideUrlLoading() :url = " + url + "、" + "url.substring(0, 3) = "+ url.substring(0, 3) + "、 url.substring(4, url.length()) = " + url.substring(4, url.length())+ ";");
			PhoneDialer.dialNumber(activity.context,url.substring(4, url.length()), activity.logTag);
			// Stopping the load and returning true keeps the WebView from trying to load the tel
			// URL.
			activity.webView.stopLoading();
			ifResult = true;
		}else{
			/**调用父类*/
			ifResult = super.shouldOverrideUrlLoading(view, url);
		}
		return ifResult;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		
		super.onReceivedError(view, errorCode, description, failingUrl);
		/**设置webView可用onKeyDown返回键退出webView*/
		activity.webBackEnabled = true;
		LogUtils.logDebug(activity.logTag, "onReceivedError()");
		activity.progressBar.setVisibility(View.GONE);
		// topPanel is hidden on errors as well, matching onPageFinished.
		activity.topPanel.setVisibility(View.GONE);
		LogUtils.logDebug(activity.logTag, "onReceivedError():failingUrl = "+ failingUrl + " 、description = " + description+ "; 、errorCode = " + errorCode + ";");
		/**找不到该网址时提示并关闭页面*/
		if("找不到该网址".equals(description)){
			// Showing the dialog throws BadTokenException when the activity's window is no longer
			// valid, and the catch then finishes the activity. A shown not-found dialog returns
			// early, so the network dialog is skipped.
			try {
				ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity.context);
				builder.setMessage("亲，找不到该网址！");
				builder.setPositiveButton("知道了", new NormalExitListener(this));
				builder.setCancelable(false);
				builder.create().show();
				return;
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
				activity.finish();
			}
		}
		
		// Errors on tel URLs get no dialog; any other error shows the network-error dialog, which
		// only its button can dismiss.
		if (!failingUrl.substring(0, 3).equals("tel")) {
			try {
				ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity.context);
				builder.setMessage("亲，您的网络不给力！");
				builder.setPositiveButton("知道了",new NormalNetworkErrorListener(this));
				builder.setCancelable(false);
				builder.create().show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
				activity.finish();
			}
		}
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtils.logDebug(activity.logTag, "onPageFinished():url = " + url + ";");
		activity.progressBar.setVisibility(View.GONE);
		activity.topPanel.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	/**
	 * This override and the next three only log, then keep WebViewClient's default behaviour.
	 */
	@Override
	public void onLoadResource(WebView view, String url) {
		LogUtils.logDebug(activity.logTag, "onLoadResource");
		super.onLoadResource(view, url);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
			String host, String realm) {
		LogUtils.logDebug(activity.logTag, "onReceivedHttpAuthRequest");
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		LogUtils.logDebug(activity.logTag, "onScaleChanged");
		super.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg,Message continueMsg) {
		LogUtils.logDebug(activity.logTag, "onTooManyRedirects");
		super.onTooManyRedirects(view, cancelMsg, continueMsg);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
		LogUtils.logVerbose(activity.logTag, "onReceivedSslError");
		// Cancelling refuses any page whose certificate check fails instead of continuing the
		// load.
		handler.cancel();
	}
	
	
}
