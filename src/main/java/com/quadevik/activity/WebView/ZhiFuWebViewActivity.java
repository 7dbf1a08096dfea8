/*
 * Hosts an HTML payment page in a WebView and connects it to the app. onCreate binds the views and
 * reads Url, City, Phone and Title from the intent. It then writes login and device cookies for
 * the URL's host, configures the WebView and loads the URL. The page calls back through the
 * JsBridge registered as "android", whose methods post Runnables to handler. The app calls into
 * the page through javascript: URLs: acReview, acLogined and acSuccess.
 */
package com.quadevik.activity.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.device.DeviceInfo;
import com.quadevik.p.AppState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZhiFuWebViewActivity extends BaseActivity{

	String tag = "ZhiFuWebViewActivity";
	Context context = ZhiFuWebViewActivity.this;
	
	WebView webView = null;
	RelativeLayout progressBar = null;
	private TextView titleView = null;
	/**
	 * Created while the activity is constructed on the main thread, so posted JsBridge work runs
	 * there rather than on the WebView's JavaScript thread.
	 */
	private Handler handler = new Handler();
	
	/**LocationClient类是定位SDK的核心类*/
	public LocationClient locationClient = null;
	
	/**打开下一个支付页面时使用的请求码*/
	private final int requestCode = 1;
	
	/**传入的城市Code*/
	String city = "";
	
	/**地址*/
	String url = "";
	/**标题*/
	private String title = "";
	
	/**u编码*/
	private String uid = "";
	
	/**手机号码*/
	String phone = "";
	
	private String uuid = "";
	int pending = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_webview);		
		initViews();
		// initIntentData must follow initViews because it sets titleView's text, and must precede
		// loadWebPage, which loads url.
		initIntentData();
		loadWebPage();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logDebug(tag, "onResume()_YouKeInfoUtils.mIsYouKe =" + AppState.currentActivity  + ";");
		/** true是经过登陆操作回到当前页面，false是未作任何操作走人 */
		if(AppState.isLoggedIn){
			AppState.isLoggedIn=false;			
			LogUtils.logDebug(tag, "onResume()_YouKeInfoUtils.mIsYouKe == true");
			/**创建用户信息的对象*/
			UserInfo userInfo = new UserInfo();
			// These values replace the ones read in initIntentData, but this method does not
			// rewrite the cookies that are already set.
			userInfo.loadLastLoginUser();
			uid = userInfo.userId;
			uuid = userInfo.uuid;
			phone = userInfo.phone;
			userInfo.clear();
			/**未登陆*/
			if ("12345".equals(uid)) {
				return;
			}
			webView.loadUrl("javascript:acLogined({uid:'"+uid+"',uuid:'"+uuid+"',phone:'"+phone+"'})");
			LogUtils.logDebug(tag, "mWebView.loadUrl:javascript:acLogined({uid:'"+uid+"',uuid:'"+uuid+"',phone:'"+phone+"'}) ;");
		}
		LogUtils.logVerbose(tag, "-------------------返回-----------------");
		// acReview runs on every resume, after acLogined when a login was pushed; this includes
		// the first resume after onCreate.
		webView.loadUrl("javascript:acReview()");
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_tv);
		webView = (WebView) findViewById(R.id.activity_zhifu_webview_web);
		progressBar = (RelativeLayout) findViewById(R.id.activity_zhifu_webview_rl_progressBar);
	}
	
	private void initIntentData() {
		
		uuid = QuadevikApplication.loginUuid;
		uid = QuadevikApplication.loginUserId;
		
		Intent intent = getIntent();
		if (intent == null) {
			/**网络异常*/
			ToastUtils.showToastResId(R.string.NetWorkException);
			/**销毁Activity*/
			finish();
		} else {
			if (intent.hasExtra("Url")) {
				url = intent.getStringExtra("Url");
				LogUtils.logDebug(tag, "mStrUrl = "+ url + ";");
			}
			
			if (intent.hasExtra("City")) {
				city = intent.getStringExtra("City");
			}
			
			if (intent.hasExtra("Phone")) {
				phone = intent.getStringExtra("Phone");
			}
			// Cookies are written only for a usable url, and before loadWebPage runs, so the first
			// request already carries them.
			if (StringUtils2.isNullOrPlaceholder(url)) {
				/**网络异常*/
				ToastUtils.showToastResId(R.string.NetWorkException);
				/**销毁Activity*/
				finish();
			} else {
				synCookies(ZhiFuWebViewActivity.this, url);
			}
			
			// Title falls back to the online-payment label when the intent gives none.
			if (intent.hasExtra("Title")) {
				title = intent.getStringExtra("Title");
			} else {
				title="在线支付";
			}
			titleView.setText(title);
		}
	}
	
	/**
	 * 加载网页---WebView设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage() {
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// webview的全部设置
		WebSettings localWebSettings = webView.getSettings();
		// 设置js交互页面
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 下面这个语句可以使网页正常显示分辨率。
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setGeolocationEnabled(true);
		localWebSettings.setSavePassword(true);
		
		// 开启DOM storage API功能(开启localStorage功能的接口（就是html5里面提供的类似cookie这种本地存储）)
		localWebSettings.setDomStorageEnabled(true);
		// 开启database storage API功能
		localWebSettings.setDatabaseEnabled(true);
		
		// WebSQL databases go under app_database inside the /data/data directory named by
		// UrlConstants.packageName.
		String databasePath = "/data/data/" + UrlConstants.packageName + "/app_database/";
		localWebSettings.setDatabasePath(databasePath);

		// 的是要建立一个缓存的数据库，application cache，缓存接口的功能；
		localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
		localWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 最大缓存空间8M
		localWebSettings.setAllowFileAccess(true);// 允许webview读取文件（注意：是读取文件，不是打开本地文件）
		localWebSettings.setAppCacheEnabled(true);// 允许缓存
	
		// JavaScript To Android
		webView.addJavascriptInterface(new JsBridge(), "android");
		webView.setWebViewClient(new ZhiFuWebViewClient(ZhiFuWebViewActivity.this));
		webView.loadUrl(url);

		LogUtils.logVerbose(tag, "111111111111====="+ url);
	}
	
	/**
	 * 给每个h5页面的请求添加Cookie
	 */
	public void synCookies(Context context, String url) {

		LogUtils.logDebug("12345", "加载Url:" + url);
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		String domain = url.indexOf("://") >= 0 ? url.substring(url.indexOf("://") + 3) : url;
		if (domain.contains("/")) {
			domain = domain.substring(0, domain.indexOf("/"));
		}
		
		if(domain.contains(":")) {
			domain = domain.substring(0, domain.indexOf(":"));
		}
		
		LogUtils.logDebug("12345", "支付截取cookie:" + domain);
		// Each cookie is set on its own call, all scoped to the same host. Values such as uid and
		// phone are inserted as they are, while city is URL-encoded in UTF-8 first.
		cookieManager.setCookie(url, "uid=" + uid + ";domain=" + domain);
		cookieManager.setCookie(url, "uuid=" + uuid + ";domain=" + domain);
		cookieManager.setCookie(url, "s=app;domain=" + domain);
		cookieManager.setCookie(url, "h=1;domain=" + domain);
		cookieManager.setCookie(url, "phone=" + phone + ";domain=" + domain);
		cookieManager.setCookie(url, "softVersion=" + DeviceInfo.softVersion + ";domain=" + domain);
		cookieManager.setCookie(url, "systemVersion=" + DeviceInfo.systemVersion + ";domain=" + domain);
		cookieManager.setCookie(url, "phoneVersion=" + DeviceInfo.phoneVersion + ";domain=" + domain);
		try {
			String myStrTempCity = URLEncoder.encode(city, "utf-8").toString();
			LogUtils.logDebug(tag, "myStrTempCity=" + myStrTempCity+ ";");
			cookieManager.setCookie(url, "city=" + myStrTempCity + ";domain=" + domain);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CookieSyncManager.getInstance().sync();
		LogUtils.logVerbose(tag, "domain====" + domain);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only a cancelled return from a child started with code 1, as JsOpenUrlRunnable does,
		// triggers acReview; other results are ignored here.
		if (resultCode == RESULT_CANCELED && requestCode == this.requestCode) {
			LogUtils.logVerbose(tag , "-------------------返回-----------------");
			webView.loadUrl("javascript:acReview()");		
		} 
	}
	
	/**加载H5时，和H5相互传值的通道*/
	final class JsBridge {
		
		/**外部Activity，供回调的Runnable使用*/
		final ZhiFuWebViewActivity activity = ZhiFuWebViewActivity.this;
	
		/**
		 * Each bridge method only posts a Runnable to handler, so the JavaScript call returns at
		 * once and the WebView and activity work happens on the main thread.
		 */
		public void notifySuccess(){
			handler.post(new JsSuccessRunnable(this));
		}
		public void sendGpsLocation() {
			handler.post(new JsGpsRunnable(this));
		}
		public void openUrl(String url) {
			handler.post(new JsOpenUrlRunnable(this, url));
		}
		public void goBack() {
			handler.post(new JsBackRunnable(this));
		}
		public void goToLogin() {
			
			handler.post(new JsLoginRunnable(this));
		}
	}
}
