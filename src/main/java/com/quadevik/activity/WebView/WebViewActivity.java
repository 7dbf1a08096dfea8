/*
 * Shows a web page in a WebView under a title bar and connects the page's JavaScript to native
 * code in both directions. onCreate inflates the layout, reads the URL, city, phone and title from
 * the launching Intent, configures the WebView and loads the URL, then wires the back button. Page
 * calls on the JsBridge object (exposed as "android") are posted to uiHandler, and native events
 * reach the page by loading "javascript:" URLs such as acReview, acBack and acLogined. The login
 * fields mStrUserId, mStrUUId and mStrPhone are shared by initIntentData, onResume and synCookies.
 */
package com.quadevik.activity.WebView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.p.AppState;
import com.quadevik.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewActivity extends BaseActivity{

	String logTag = "WebViewActivity";
	Context mContext = this;
	Activity mActivity = this;

	/** 用于显示Web页面的webView  */
	WebView webView = null;
	/** 顶部面板用于返回与应用标题appTitle */
	RelativeLayout topPanel = null;
	/** 此面板用于显示进度条  */
	RelativeLayout progressBar = null;

	/** 此面板用于显示App标题  */
	private TextView topText = null;
	/** 此用于返回前一页面  */
	private ImageView backButton = null;

	/** 此Handler用于在主线程执行网页回调.  */
	private Handler uiHandler = new Handler();
	private final int stateIdle = 0;
	private final int stateActive = 1;


	public LocationClient locationClient = null;

	/**
	 * 当前城市
	 * */
	String city = "";
    /**
     * 页面初始值
     * */
	String mStrUrl = "";
	private String mStrTitleName = "";
	private String mStrUserId = "";
	
	String mStrPhone = "";
	private String mStrUUId = "";

	/**
	 * 返回键是否交给网页处理
	 * */
	boolean webBackEnabled = false;

	/**
	 * When AppState.isLoggedIn is set, reloads the last logged-in user and passes uid, uuid and
	 * phone to the page through acLogined; then, unless the early return is taken, asks the page
	 * to refresh through acReview and resumes the WebView.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mIsYouKe ="
				+ AppState.isOffline + ";");
		LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mActivityLast ="
				+ AppState.currentActivity + ";");
		LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mIsLongined ="
				+ AppState.isLoggedIn + ";");
		if (AppState.isLoggedIn) {
			// The flag is cleared first so that later resumes do not send acLogined again for the
			// same login.
			AppState.isLoggedIn = false;
			LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mIsYouKe == true");
			UserInfo curUser = new UserInfo();
			curUser.loadLastLoginUser();
			this.mStrUserId = curUser.userId;
			this.mStrUUId = curUser.uuid;
			this.mStrPhone = curUser.phone;
			curUser.clear();
			// For this user id the method returns here, which also skips acReview and the WebView
			// resume below.
			if ("12345".equals(mStrUserId)) {
				return;
			}
			// Example: uid "7", uuid "a", phone "" give
			// javascript:acLogined({uid:'7',uuid:'a',phone:''}).
			String strTemp = "javascript:acLogined({uid:'"
					+ this.mStrUserId + "',uuid:'" + this.mStrUUId
					+ "',phone:'" + this.mStrPhone + "'})";
			webView.loadUrl(strTemp);
			LogUtils.logDebug(logTag, "mWebView.loadUrl:" + strTemp + " ;");
		}
		LogUtils.logVerbose(logTag, "-------------------返回-----------------");
		webView.loadUrl("javascript:acReview()");
		try {
			// WebView.onResume is called by reflection; any exception is swallowed, so a failed
			// lookup leaves the WebView as it was.
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null); 
		} catch (Exception e) {
		}
	}

	/**
	 * The order matters: initViews must run first because initIntentData writes to topText, and
	 * loadWebPage needs webView and the mStrUrl read by initIntentData.
	 */
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_webview);
		initViews();
		initIntentData();
		loadWebPage();
		bindListeners();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		topPanel = (RelativeLayout) findViewById(R.id.activity_webview_panel_top);
		topText = (TextView) findViewById(R.id.activity_webview_top_text);
		backButton = (ImageView) findViewById(R.id.activity_webview_back);
		webView = (WebView) findViewById(R.id.activity_webview_web);
		progressBar = (RelativeLayout) findViewById(R.id.activity_webview_rl_progressBar);
	}

	/**
	 * 初始化参数
	 */
	private void initIntentData() {
		/** 初始化用户登录信息  	*/
		mStrUUId = QuadevikApplication.loginUuid;
		mStrUserId = QuadevikApplication.loginUserId;
		Intent myIntent = getIntent();
		// finish() does not end onCreate, so loadWebPage still runs afterwards with the empty
		// default URL.
		if (myIntent == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			this.finish();
		} else {
			if (myIntent.hasExtra("Url")) {
				mStrUrl = myIntent.getStringExtra("Url");
				LogUtils.logDebug(logTag, "mStrUrl = " + mStrUrl + ";");
			}
			if (myIntent.hasExtra("City")) {
				city = myIntent.getStringExtra("City");
			}
			if (myIntent.hasExtra("Phone")) {
				mStrPhone = myIntent.getStringExtra("Phone");
				// This fixed phone value is replaced by an empty string, so it is not sent on to
				// the page as a real number.
				if("12345678900".equals(mStrPhone)){
					mStrPhone="";
				}
			}
			if (myIntent.hasExtra("Title")) {
				mStrTitleName = myIntent.getStringExtra("Title");
			} else {
				mStrTitleName = "玩命加载中...";
			}
			this.topText.setText(mStrTitleName);
		}
	}

	/**
	 * Enables JavaScript, DOM storage, database and app cache and file access, installs a plain
	 * WebChromeClient and NormalWebViewClient, and exposes JsBridge as "android" before loadUrl so
	 * the first page already sees it.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage() {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		localWebSettings.setPluginState(WebSettings.PluginState.ON);
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setAllowFileAccess(true);
		localWebSettings.setDatabaseEnabled(true);
		localWebSettings.setDomStorageEnabled(true);
		localWebSettings.setSaveFormData(false);
		localWebSettings.setAppCacheEnabled(true);
		localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		localWebSettings.setLoadWithOverviewMode(false);
		localWebSettings.setUseWideViewPort(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new NormalWebViewClient(this));
		webView.addJavascriptInterface(new JsBridge(), "android");
		webView.loadUrl(mStrUrl);
		LogUtils.logVerbose(logTag, "111111111111=====" + mStrUrl);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new NormalBackClickListener(this));
	}

	public void synCookies(Context context, String url) {
		try {
			LogUtils.logDebug("12345", "加载Url:" + url);
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			String strTempUrl = url.split("http://")[1];
			if (strTempUrl.contains("/")) {
				strTempUrl = strTempUrl.substring(0, strTempUrl.indexOf("/"));
			}
			if (strTempUrl.contains(":")) {// 去掉端口号
				strTempUrl = strTempUrl.substring(0, strTempUrl.indexOf(":"));
			}
			LogUtils.logDebug("12345", "截取cookie:" + strTempUrl);
			LogUtils.logDebug("12345", "UserId:" + mStrUserId);
			cookieManager.setCookie(url, "uid=" + this.mStrUserId + ";domain="+ strTempUrl);
			cookieManager.setCookie(url, "uuid=" + this.mStrUUId + ";domain="+ strTempUrl);
			cookieManager.setCookie(url, "s=app;domain="+ strTempUrl);
			cookieManager.setCookie(url, "h=1;domain="+ strTempUrl);
			cookieManager.setCookie(url, "softVersion="+ DeviceInfo.softVersion+ ";domain=" + strTempUrl);
			cookieManager.setCookie(url, "systemVersion="+ DeviceInfo.systemVersion+ ";domain=" + strTempUrl);
			cookieManager.setCookie(url, "phoneVersion="+ DeviceInfo.phoneVersion+ ";domain=" + strTempUrl);

			try {
				// The city is URL-encoded as UTF-8, so a non-ASCII name is sent as %XX bytes and
				// stays valid in a cookie value.
				if (!StringUtils2.isNullOrPlaceholder(city)) {
					String strTempCity = (URLEncoder.encode(city, "utf-8"))
							.toString();
					LogUtils.logDebug(logTag, "myStrTempCity=" + strTempCity
							+ ";");
					cookieManager.setCookie(url, "city=" + strTempCity
							+ ";domain=" + strTempUrl);
				}
				if(!StringUtils2.isNullOrPlaceholder(mStrPhone)){
					cookieManager.setCookie(url, "phone=" + mStrPhone+ ";domain=" + strTempUrl);
				}
				LogUtils.logVerbose(logTag, "domain====" + strTempUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// sync() writes the cookies set above to persistent storage.
			CookieSyncManager.getInstance().sync();

		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * While webBackEnabled is true, the back key is handed to the page through acBack and reported
	 * as handled; otherwise the base class handles it.
	 */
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
	/**
	 * A cancelled result for request 1 asks the page to refresh through acReview, and a successful
	 * result for request 50105 calls acPayPassSetted; every other pair is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((resultCode == RESULT_CANCELED) && (requestCode == 1)) {
			LogUtils.logVerbose(logTag, "-------------------返回-----------------");
			webView.loadUrl("javascript:acReview()");
		}
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 50105) {
				webView.loadUrl("javascript:acPayPassSetted()");
			}
			break;
		default:
			break;
		}
	}

	 /**
	  * Returns true when the package manager knows the package; GET_UNINSTALLED_PACKAGES also
	  * matches packages uninstalled with their data kept. A null or empty name gives false.
	  */
	 public static boolean checkAPP(Context context,String appPackageName) {
	 if (appPackageName == null || "".equals(appPackageName)){
	        return false;
	    }
	    try{
	        context.getPackageManager().getApplicationInfo(appPackageName,PackageManager.GET_UNINSTALLED_PACKAGES);
	        return true;
	    }catch (PackageManager.NameNotFoundException ex){
	    	
	    }
	    return false;
	 }

	/**
	 * Returns the package's versionName, or null when the package is not found.
	 */
	public static String getAppVersion(Context context,String appPackageName) {
		String strVersion = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					appPackageName, PackageManager.GET_CONFIGURATIONS);
			strVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return strVersion;
	}

	/**
	 * Reflective WebView.onPause that mirrors the call in onResume; failures are ignored.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null); 
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			webView.destroy();
		} catch (Exception e) {
		}
	}

	/**
	 * Page calls on this object arrive on a WebView thread, not the main thread, so each method
	 * posts its work to uiHandler. The runnables receive the bridge and can reach the activity
	 * through its activity field.
	 */
	final class JsBridge {
		final WebViewActivity activity = WebViewActivity.this;

		public void onLogin() {
			WebViewActivity.this.uiHandler.post(new NormalJsSuccessRunnable(this));
		}
		public void onLogout() {
			WebViewActivity.this.uiHandler.post(new NormalJsGpsRunnable(this));
		}

		public void onMessage(String arg0) {
			WebViewActivity.this.uiHandler.post(new OpenWebPageRunnable(this, arg0));
		}
		
		public void onRefresh() {
			WebViewActivity.this.uiHandler.post(new BackAppRunnable(this));
		}

		public void onClose() {
			WebViewActivity.this.uiHandler.post(new LoginRedirectRunnable(this));
		}
		/**
		 * The four order strings are passed unchanged to PayUrlRunnable.
		 */
		public void onPayment(String strOrderNo, String strOredeName, String strPrice,
				String strOrdeDetail) {
			WebViewActivity.this.uiHandler.post( new PayUrlRunnable(this, strOrderNo,
							strOredeName, strPrice, strOrdeDetail));
		}

		/** 
		 * 此为支付宝快捷支付
		 * @param strOrderNo	订单号
		 * @param strOredeName	订单名
		 * @param strPrice		订单价格
		 * @param strOrdeDetail	订单详情
		 * @param notifyHost		回调地址的主机
		 * */
		public void onAlipay(String strOrderNo, String strOredeName,
				String strPrice, String strOrdeDetail, String notifyHost) {
			LogUtils.logDebug(logTag, "进入本地快捷支付");
			AlipayPaymentCallback alipayPayCall = new AlipayPaymentCallback(this,
					WebViewActivity.this, WebViewActivity.this.uiHandler, "http://"
							+ notifyHost);
			alipayPayCall.alipay(strOrderNo, strOredeName, strPrice, strPrice, strOrdeDetail);
		}

		public void onPayPass() {
			LogUtils.logErrorFor(this,"payPass()**********************************");
			WebViewActivity.this.uiHandler.post(new PayPasswordResetRunnable(this));
		}
		
		/**
		 * 弹出消息框
		 * */
		public void showAlert(String msg){
			LogUtils.logDebugFor(this,"Alert()_msg = " + msg + ";");
			// The dialog appears only while LogUtils logging is on, which the page itself can
			// switch with enableDebugLog and disableDebugLog.
			if (LogUtils.getLoggingEnabled()) {
				MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(
						mContext);
				builder.setTitle("Web_Log");
				builder.setMessage(msg);
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
		}
		/**
		 * Changes the LogUtils flag for the whole process, not only for this page.
		 */
		public void enableDebugLog(){
			LogUtils.setLoggingEnabled(true);
		}
		public void disableDebugLog(){
			LogUtils.setLoggingEnabled(false);
		}
	}
}
