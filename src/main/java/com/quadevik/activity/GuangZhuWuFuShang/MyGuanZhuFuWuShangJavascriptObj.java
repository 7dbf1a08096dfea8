/*
 * Holds the context, activity, handler, web view and current page URL that a web page's script
 * calls rely on. Each method posts its work to the handler, so it runs on that handler's thread.
 * openPage resolves a relative link against the directory of the stored URL and opens
 * WebViewActivity with it as the "Url" extra.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.common.log.LogUtils;

public final class MyGuanZhuFuWuShangJavascriptObj 
{
	private Context mContext = null;
	private Activity mActivity = null;
	private Handler mHandler = null;
	/*		加载控件		*/
	private WebView mWebView = null;
	
	private String mStrUrl = null;
	
	public MyGuanZhuFuWuShangJavascriptObj(Context context, Activity activity, Handler handler, WebView webView, String url)
	{
		this.mContext = context;
		this.mActivity = activity;
		this.mHandler = handler;
		this.mWebView = webView;
		this.mStrUrl = url;	
		LogUtils.logDebug("GuanZhuDeFuWuShangActivity", "mStrUrl = " + mStrUrl + ";");
	}
	
	
	
	public void test()
	{
		mHandler.post(new Runnable() 
		{
			public void run() 
			{
				mWebView.loadUrl("javascript:acSuccess()");
			}
		});
	}
	
	public void openPage(final String url)
	{
		mHandler.post(new Runnable() 
		{
			public void run() 
			{
				String strUrl = url;
				//相对地址拼接到当前页面所在目录
				if(!strUrl.contains("http://") && !strUrl.contains("https://"))
				{
					// The base runs up to and including the last slash, e.g. a current page ending
					// "/a/b.html" with link "c.html" gives ".../a/c.html". The check looks for a
					// scheme anywhere in the string, not only at its start.
					String strUrlDomain = mStrUrl.substring(0, mStrUrl.lastIndexOf("/") + 1);
					strUrl = strUrlDomain + url;
				}
				Intent newXiCheWebViewActivity = new Intent(mContext, WebViewActivity.class);
				newXiCheWebViewActivity.putExtra("Url", strUrl);
				mActivity.startActivity(newXiCheWebViewActivity);
			}
		});
	}
	/**
	 * 	需要登录时由页面调用，目前不做处理
	 */
	public void needLogin()
	{
		mHandler.post(new Runnable() 
		{
			public void run() 
			{
			}
		});
	}

}
