/*
 * Watches the payment WebView of ZhiFuWebViewActivity. The activity is closed as soon as the
 * payback address appears, whether loading has just started or a link was followed. tel: links go
 * to PhoneDialer; load errors hide the progress bar and show a non-cancelable dialog. The WebView
 * becomes visible only once the activity's pending counter reaches three finished loads, and this
 * client only ever increments that counter.
 */
package com.quadevik.activity.WebView;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.call.PhoneDialer;

class ZhiFuWebViewClient extends WebViewClient {

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtils.logDebug(activity.tag, "555555555555_onPageStarted():url = " + url +
				";");
		
		// 支付回调页面出现时关闭支付页
		if(url.startsWith("http://pay.shop.example/payback.html")){
			// Only the activity is finished here; the load of the payback page is not stopped.
			activity.finish();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.logDebug(activity.tag, "555555555555_shouldOverrideUrlLoading()_url = " + url +
				";");
		// The payback check comes first, so a payback address is never treated as a tel link even
		// though the later test would look at it.
		if(url.startsWith("http://pay.shop.example/payback.html")){
			activity.finish();
		}else if(url.substring(0, 3).equals("tel")){
			LogUtils.logDebug(activity.tag, "shouldOverrideUrlLoading() :url = " + url + 
					"、url.substring(0, 3) = " + url.substring(0, 3) + 
					"、" + " url.substring(4, url.length()) = " + url.substring(4, url.length()) + ";");
			// 拨打 tel: 后面的号码
			PhoneDialer.dialNumber(activity.context,
					url.substring(4, url.length()), null);
			// Stops any load already begun and returns true, so the WebView never opens the tel:
			// address itself.
			activity.webView.stopLoading();
			return true;
		}else{
			// Any other URL is left to the WebViewClient default.
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		// Reached only by the payback branch. Returning false still lets the WebView load the
		// address while the activity finishes.
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.logDebug(activity.tag, "555555555555_onReceivedError()_failingUrl = " + failingUrl + ";");
		// Unlike the finished-page path, the WebView's visibility is left as it was; only the
		// progress bar is removed.
		activity.progressBar.setVisibility(View.GONE);
		LogUtils.logDebug(activity.tag, "onReceivedError():failingUrl = " + failingUrl + 
				" 、description = " + description + "; 、errorCode = " + errorCode  + ";");
		// Matches this exact description text. Any other description leads to the network dialog,
		// unless the failing URL starts with tel.
		if("找不到该网址".equals(description)){
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
			builder.setMessage("亲，找不到该网址！");
			builder.setPositiveButton("知道了", new ZhiFuNotFoundDialogListener(this));
			// The dialog is not cancelable, so its button is the only way to dismiss it.
			builder.setCancelable(false);
			builder.create().show();
		}else if(!failingUrl.substring(0, 3).equals("tel")){// 打电话不提示网络错误
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
			builder.setMessage("亲，您的网络不给力！");
			builder.setPositiveButton("知道了", new ZhiFuNetworkErrorDialogListener(this));
			builder.setCancelable(false);
			builder.create().show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtils.logDebug(activity.tag, "555555555555_onPageFinished():url = " + url +
				";");
		
		// 第三次加载完成后才显示网页
		activity.pending++;
		// If pending starts at 0, the first two finished loads leave the progress bar up. The
		// third raises pending to 3 and shows the page, and later loads only keep it shown.
		if(activity.pending >= 3){
			activity.progressBar.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * The payment activity whose tag, views, pending counter and finish() every callback uses; it
	 * is set once in the constructor.
	 */
	final ZhiFuWebViewActivity activity;
	ZhiFuWebViewClient(ZhiFuWebViewActivity activity){
		this.activity=activity;
	}
}
