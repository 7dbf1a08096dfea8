/*
 * Shows a page in a WebView and sends login and city cookies for the page's host before the first
 * load. onCreate reads url, city and title from the Intent, where synCookies runs, and then
 * loadWebPage loads the URL. An empty url shows a toast and finishes the activity. Page bridge
 * calls are posted to uiHandler. onActivityResult turns a scanned code into an acEwmGetted call,
 * using toJsValue and escapeJs to build the JavaScript values.
 */
package com.quadevik.activity.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WeiZhangWebViewActivity extends BaseActivity{
	String logTag = "WeiZhangWebViewActivity";
	Context mContext = this;
	/** 用于显示Web页面的webView */
	WebView webView = null;
	/** 标题 */
	private TextView titleText = null;
	/*** 此面板用于显示进度条 */
	RelativeLayout progressBar = null;
	/** 此Handler用于在主线程执行网页回调. */
	private Handler uiHandler = new Handler();
	private final int stateIdle = 0;
	private final int stateActive = 1;

	/** 当前城市 */
	String city = "";
	/** 页面初始值 */
	String url = "";
	/* 标题 */
	private String title = "";
	private String uid = "";

	private String uuid = "";

	/**
	 * 返回键是否交给网页处理
	 */
	boolean webBackEnabled = false;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_weizhang_webview);

		initViews();
		initIntentData();

		loadWebPage();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.common_title_tv);
		// This text is replaced by initIntentData with title, which stays "" when the Intent has
		// no Title extra.
		titleText.setText("违章查询");		
		webView = (WebView) findViewById(R.id.activity_weizhang_webview_web);
		progressBar = (RelativeLayout) findViewById(R.id.activity_weizhang_webview_rl_progressBar);
	}

	/**
	 * 初始化参数
	 */
	private void initIntentData() {
		/** 初始化用户登录信息 */
		uuid = QuadevikApplication.loginUuid;
		uid = QuadevikApplication.loginUserId;
		Intent myIntent = getIntent();
		if (myIntent == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			this.finish();
		} else {
			if (myIntent.hasExtra("Url")) {
				url = myIntent.getStringExtra("Url");
			}
			if (myIntent.hasExtra("City")) {
				city = myIntent.getStringExtra("City");
			}
			// Cookies are written here, before loadWebPage, so that the first request already
			// carries them. finish() does not end onCreate, so loadWebPage still runs.
			if(!StringUtils2.isNullOrPlaceholder(url)){
				synCookies(mContext, url);
			}else{
				ToastUtils.showToastResId(R.string.NetWorkException);
				this.finish();
			}

			if (myIntent.hasExtra("Title")) {
				title = myIntent.getStringExtra("Title");
			}
			this.titleText.setText(title);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage() {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setGeolocationEnabled(true);

		localWebSettings.setSavePassword(true);
		localWebSettings.setDomStorageEnabled(true);
		localWebSettings.setDatabaseEnabled(true);
		localWebSettings.setDatabasePath("/data/data/"+ UrlConstants.packageName + "/app_database/");
		localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置允许加载本地缓存,提高加载速度
		// 8 MB, which is 8,388,608 bytes.
		localWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		localWebSettings.setAllowFileAccess(true);
		localWebSettings.setAppCacheEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);              
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);// 默认缩放模式
		webView.addJavascriptInterface(new JsBridge(), "android");
		webView.setWebViewClient(new WeiZhangWebViewClient(this));
		webView.loadUrl(url);
		LogUtils.logVerbose(logTag, "mStrUrl=====" + url);
	}

	public void synCookies(Context context, String url) {

		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String[] urlParts = url.split("://", 2);
		String strTempUrl = urlParts[urlParts.length - 1];
		if (strTempUrl.contains("/")) {
			strTempUrl = strTempUrl.substring(0, strTempUrl.indexOf("/"));
		}
		if (strTempUrl.contains(":")) {// 去掉端口号
			strTempUrl = strTempUrl.substring(0, strTempUrl.indexOf(":"));
		}

		cookieManager.setCookie(url, "uid=" + this.uid + ";domain="
				+ strTempUrl);
		cookieManager.setCookie(url, "uuid=" + this.uuid + ";domain="
				+ strTempUrl);
		cookieManager.setCookie(url, "s=app;domain=" + strTempUrl);
		cookieManager.setCookie(url, "h=1;domain=" + strTempUrl);
		try {
			String strTempCity = (URLEncoder.encode(city, "utf-8")).toString();
			LogUtils.logDebug(logTag, "myStrTempCity=" + strTempCity + ";");
			cookieManager.setCookie(url, "city=" + strTempCity + ";domain="
					+ strTempUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CookieSyncManager.getInstance().sync();
		LogUtils.logVerbose(logTag, "domain====" + strTempUrl);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean actionResult = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && webBackEnabled) {
			webView.loadUrl("javascript:acBack()");
		} else {
			actionResult = super.onKeyDown(keyCode, event);
		}
		return actionResult;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 0, the "result" extra is read. A 4-character code goes in as code, together
		// with the city. Any other code is lowercased and searched for "shopid=", and the text up
		// to the next "&" becomes sid. Example: "x?shopId=88&t=1" gives "88&t=1", then sid:88.
		// Lowercasing also changes the sid, so "AB" gives 'ab'.
		if((resultCode == RESULT_OK) && (requestCode == 0)){
			Bundle bundle=data.getExtras();
			String strCode=bundle.getString("result");
			if(!StringUtils2.isNullOrPlaceholder(strCode)){
				LogUtils.logVerbose(logTag, "strCode.length()==" + strCode.length());
				if(strCode.length()==4){
					webView.loadUrl("javascript:acEwmGetted({sid:0,code:" + toJsValue(strCode) + ",city:'"
							+ escapeJs(String.valueOf(city)) + "',type:1,sm:1})");
				} else {
					String strShopId[]=strCode.toLowerCase().split("shopid=");
					if(strShopId.length>1){
						String strShopIdTemp = strShopId[1];
						String strSid = strShopIdTemp.split("&").length > 1 ? strShopIdTemp.split("&")[0] : strShopIdTemp;
						webView.loadUrl("javascript:acEwmGetted({sid:" + toJsValue(strSid)
								+ ",code:0,city:'',type:1,sm:1})");
					}
				}
			}
		}else if ((resultCode == RESULT_CANCELED) && (requestCode == 1)) {
			LogUtils.logVerbose(logTag,"-------------------返回-----------------");
			webView.loadUrl("javascript:acReview()");
		}
	}

	/** 数字原样输出, 其它内容输出为JS字符串字面量 */
	private static String toJsValue(String value) {
		// "" becomes '', and all-digit text such as "1234" stays a bare number. Anything else,
		// such as "ab12", becomes 'ab12' after escaping.
		if (value.length() == 0) {
			return "''";
		}
		for (char c : value.toCharArray()) {
			if (c < '0' || c > '9') {
				return "'" + escapeJs(value) + "'";
			}
		}
		return value;
	}

	/** 转义用于JS单引号字符串中的内容 */
	private static String escapeJs(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == '%' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * As in the other activity, each page call is posted to uiHandler so that its runnable
	 * executes on the main thread.
	 */
	final class JsBridge {
		final WeiZhangWebViewActivity activity = WeiZhangWebViewActivity.this;

		public void onLogin() {
			WeiZhangWebViewActivity.this.uiHandler.post(new AcSuccessRunnable(this));
		}

		public void onLogout() {
			WeiZhangWebViewActivity.this.uiHandler.post(new GpsLocationCallbackRunnable(this));
		}

		public void onRefresh() {
			WeiZhangWebViewActivity.this.uiHandler.post(new ScanCodeRunnable(this));
		}

		public void onMessage(String arg0) {
			WeiZhangWebViewActivity.this.uiHandler.post(new OpenWeiZhangPageRunnable(this, arg0));
		}

		public void onPayment() {
			WeiZhangWebViewActivity.this.uiHandler.post(new FinishActivityRunnable(this));
		}

		public void onClose() {
			WeiZhangWebViewActivity.this.uiHandler.post(new SendEmptyMessageRunnable(this));
		}
	}
}
