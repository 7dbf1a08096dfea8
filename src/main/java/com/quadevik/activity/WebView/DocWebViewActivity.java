/*
 * Shows a document page in a WebView, with a bottom bar for following, sharing and commenting and
 * an optional jump to a shop, a wash booking or a chauffeur booking. onCreate finds the views and
 * reads the document passed as the docModel extra to set the follow icon, comment badge and jump
 * label. It then loads the page, adding encoded user and car fields when someone is logged in, and
 * wires the clicks last. The document field is shared by the click handlers and by
 * onActivityResult, which refreshes the badge when the comment screen returns.
 */
package com.quadevik.activity.WebView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.baidu.location.LocationClient;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.comment.DocCommentActivtity;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;
import com.quadevik.model.CarInfoModel;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.OperationReporter;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.popupwindow.WeixinShareHelper;
import com.quadevik.views.CircleTextView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * @类名: DocWebViewActivity
 * @功能描述: 文档网页详情界面
 */
public class DocWebViewActivity extends BaseActivity implements View.OnClickListener {
	String tag = DocWebViewActivity.class.getSimpleName();
	Context context = this;
	private Activity activity = this;

	// WebView
	WebView webView = null;
	// 进度条
	RelativeLayout progressBar = null;
	// 返回按钮
	private Button backButton = null;

	public LocationClient locationClient = null;
	// 请求码
	private final int requestCode = 1;
	// url地址
	private String url = "";
	// 返回键是否已处理
	boolean backHandled = false;

	private TextView enterText;
	/**
	 * Jump mode, copied from the document's turn mode: "1" is the shop, "2" wash booking, "3"
	 * chauffeur booking. Any other value hides the jump label, including this default "4" when no
	 * document is passed.
	 */
	private String enterType = "4";

	private RelativeLayout attentionLayout;// 关注
	private RelativeLayout shareLayout;// 分享
	private RelativeLayout commentLayout;// 评论

	/**
	 * Set only from the docModel extra; the click handlers and the comment-result branch read it,
	 * so they rely on that extra being present.
	 */
	DocumentModel document;
	ImageView attentionImage;
	private CircleTextView commentCountView;

	/* **********分享相关常量****************** **/
	private final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Passed unchanged to the share helper on every share tap.
	 */
	private boolean shareEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_webview);
		// initViews must come first because initIntentData writes to the views it finds, and
		// loadWebPage needs the url that initIntentData reads.
		initViews();
		initIntentData();
		loadWebPage();
		bindListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// WebView.onResume is called through reflection and any failure is ignored, so the
			// activity still resumes where the call cannot be made.
			Method m = webView.getClass().getMethod("onResume");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
		}
	}

	/*
	 * 初始化页面控件
	 */
	private void initViews() {
		// 初始化并获取页面控件
		// 获取返回按钮
		backButton = (Button) findViewById(R.id.activity_webview_back);
		// 获取WebView
		webView = (WebView) findViewById(R.id.activity_webview_web);
		// 获取Loading进度条
		progressBar = (RelativeLayout) findViewById(R.id.activity_webview_rl_progressBar);
		
		enterText = (TextView) findViewById(R.id.other_enter_tv);
		
		attentionLayout = (RelativeLayout) findViewById(R.id.attention_rl);
		shareLayout = (RelativeLayout) findViewById(R.id.share_rl);
		attentionImage = (ImageView)findViewById(R.id.attention_img);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_rl);
		commentCountView = (CircleTextView) findViewById(R.id.comment_count_tv);
		commentCountView.setBackgroundColor(Color.rgb(232, 115, 107));
	}

	@SuppressWarnings("deprecation")
	private void initIntentData() {

		Intent intent = getIntent();

		// Without an intent there is no document or url, so the screen shows the network-error
		// toast and closes before loading anything.
		if (intent == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			this.finish();
			return;
		}

		// If the extra is missing, url stays empty and enterType keeps "4", so the jump label ends
		// up hidden.
		if (intent.hasExtra("docModel")) {// 判断是否传递了文档数据
			document = intent.getParcelableExtra("docModel");
			url = document.getUrl();
			LogUtils.logDebug(tag, "mStrUrl = " + url + ";");

			enterType = document.getTurnMode();
			
			// An attention value of exactly 1 selects the followed icon; any other value shows the
			// follow icon.
			if (1==document.getAttention()) {
				attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attended_document));
			}else{
				attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attend_document));
			}
			// Badge rules: zero or less hides it, 1 to 99 shows the number, and above 99 shows
			// 99+. For example, 120 comments display as 99+.
			if (document.getCommentNum()<=0) {
				commentCountView.setVisibility(View.GONE);
			}else{
				commentCountView.setVisibility(View.VISIBLE);
				if (document.getCommentNum()>99) {
					commentCountView.setText("99+");
				}else{
					commentCountView.setText(document.getCommentNum()+"");
				}
			}
		}
		
		// A null turn mode falls through to the hidden case, because each literal is on the left
		// side of equals.
		if ("1".equals(enterType)) {
			enterText.setVisibility(View.VISIBLE);
			enterText.setText("去店铺看看");
		}else if ("2".equals(enterType)) {
			enterText.setVisibility(View.VISIBLE);
			enterText.setText("立即预约洗车");
		}else if ("3".equals(enterType)) {
			enterText.setVisibility(View.VISIBLE);
			enterText.setText("立即预约代驾");
		}else{
			
			enterText.setVisibility(View.GONE);
		}

	}

	/**
	 * 加载地址
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage() {
		// 设置滚动条样式
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// 获取WebView的设置对象
		WebSettings webSettings = webView.getSettings();
		// 设置支持JS
		webSettings.setJavaScriptEnabled(true);
		// 设置字符编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 设置支持插件
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// WebView支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 设置WebView具有访问File数据的权限
		webSettings.setAllowFileAccess(true);
		// 设置支持缓存
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 不保存密码
		webSettings.setSaveFormData(false);
		// 设置支持缓存
		webSettings.setAppCacheEnabled(true);
		// 设置缓存模式为LOAD_DEFAULT(默认)
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 调整布局宽度
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setUseWideViewPort(true);
		// 设置网页加载的WebClient和ChromeClient
		webView.setWebChromeClient(new WebChromeClient());
		// 设置网页加载的WebClient
		webView.setWebViewClient(new DocWebViewClient(this));

		// 获取user
		String userString = null;
		// User fields are added only for a logged-in user. Otherwise userString stays null and the
		// url loads unchanged.
		if (UserInfoUpdater.hasUserLoggedIn(this)) {
			UserInfo user = new UserInfo();
			user.loadLastLoginUser();

			CarInfoDao dao = new CarInfoDao();
			CarInfoModel carInfoModel = dao.loadCar(user.userId);

			LogUtils.logInfo(
					tag,
					"111111111111=====" + user.phone + "_" + user.userId + "_"
							+ user.nickname + "_" + user.city + "_"
							+ LocationInfo.city + "_"
							+ carInfoModel.getChePaiHao() + "_"
							+ carInfoModel.getPingPai()
							+ carInfoModel.getKuangShi() + "_decode_"
							+ Base64.decode(StringUtils2.base64Encode(user.nickname), Base64.NO_WRAP));

			//封装
			userString = "phone="+StringUtils2.base64Encode(user.phone)+"&userid="+StringUtils2.base64Encode(user.userId)+"&nickname="
				+StringUtils2.base64Encode(user.nickname)+"&city="+StringUtils2.base64Encode(user.city)+
				"&locationcity="+StringUtils2.base64Encode(LocationInfo.city)+"&carplatenum="+
				StringUtils2.base64Encode(carInfoModel.getChePaiHao()) + 
				"&carbrand="+StringUtils2.base64Encode(carInfoModel.getPingPai()+carInfoModel.getKuangShi())
					;	
				
			// The user's values are already copied into userString, so clearing the object here
			// does not affect the url.
			user.clear();
		}

		if (userString != null) {
			// The separator depends on whether the url already has a query. For example, a.html
			// becomes a.html?phone=…, and a.html?id=7 becomes a.html?id=7&phone=….
			if (url.indexOf("?") != -1) {// 如果url中有“？”，则拼接用户信息用“&”，否则用“?”
				url += "&" + userString;
			} else {
				url += "?" + userString;
			}
		}
		
		webView.loadUrl(url);
		
		
		LogUtils.logInfo(tag, "111111111111=====" + url);
	}

	/*
	 * 注册按钮点击事件
	 */
	private void bindListeners() {
		// 返回按钮的点击事件
		backButton.setOnClickListener(this);
		enterText.setOnClickListener(this);
		
		attentionLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While backHandled is true, back is consumed and the page's acBack function runs instead
		// of the default handling. Other keys, or back while the flag is false, go to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && backHandled) {
			// 如果返回键已被WEB事件处理,则调用WebView的返回键处理方法
			webView.loadUrl("javascript:acBack()");
			return true;
		} else {
			// 如果返回键未被WEB事件处理,则调用当前Activity的返回键处理方法
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This check is independent of the switch below: a cancelled result for request code 1
		// makes the page run acReview.
		if (resultCode == Activity.RESULT_CANCELED && requestCode == this.requestCode) {
			webView.loadUrl("javascript:acReview()");
		}

		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == 50105) {
				webView.loadUrl("javascript:acPayPassSetted()");
			}

			if (requestCode == 3001) {
				// Keeps the current count when the comment screen returns no commentCount extra,
				// then recomputes the badge with the same rules used on load.
				int commentCount = data.getIntExtra("commentCount", document.getCommentNum());
				LogUtils.logInfo("aaaa", "**onActivityResult**commentCount:"+commentCount+"__docItem.getCommentNum ():"+document.getCommentNum());
				document.setCommentNum(commentCount);
				if (document.getCommentNum()<=0) {
					commentCountView.setVisibility(View.GONE);
				}else{
					commentCountView.setVisibility(View.VISIBLE);
					if (document.getCommentNum()>99) {
						commentCountView.setText("99+");
					}else{
						commentCountView.setText(document.getCommentNum()+"");
					}
				}
			}

			break;
		default:
			break;
		}

		// Every result, whatever its code, is also offered to the share library's single-sign-on
		// handler registered for that request code, if there is one.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 检测某个应用是否安装
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		// Returns false for a null or empty name and for a package the package manager cannot
		// find. GET_UNINSTALLED_PACKAGES also counts apps that were removed but kept their data.
		boolean isInstalled = false;

		// 检测
		if (packagename != null && !"".equals(packagename)) {
			ApplicationInfo applicationInfo;
			try {
				applicationInfo = context.getPackageManager().getApplicationInfo(
						packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {
				applicationInfo = null;
			}

			// 判定
			if (applicationInfo == null) {
			} else {
				isInstalled = true;
			}
		}

		// 返回
		return isInstalled;
	}

	/**
	 * 获得应用的版本
	 */
	public static String getAppVersionName(Context context, String packagename) {
		// Stays null when the package is not found; that exception is only printed.
		String versionName = null;
		try {
			// 获取包信息
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packagename, PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Mirrors onResume by pausing the WebView through reflection and ignoring any failure.
			Method m = webView.getClass().getMethod("onPause");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Destroys the WebView after the superclass teardown, and swallows any exception so
			// onDestroy always completes.
			webView.destroy();
		} catch (Exception e) {
		}

	}

	/*
	 * 按钮点击事件
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comment_rl:
				Intent intent ;
				// Logged-in users open the comment screen for this document id; others get a login
				// intent. Both are started with request 3001, so onActivityResult refreshes the
				// badge.
				if (UserInfoUpdater.hasUserLoggedIn(this)) {
					intent = new Intent(DocWebViewActivity.this, DocCommentActivtity.class);
					intent.putExtra("docId", document.getId());
				}else {
					intent = DensityUtils.createLoginIntent(this,this);
				}
				startActivityForResult(intent, 3001);
				break;
			
			case R.id.attention_rl:// 关注点击事件
				// 未登录则跳转登录界面
				// 已登录则发送关注/取消关注请求
				if (!UserInfoUpdater.hasUserLoggedIn(this)) {
					// 没有登陆
					Intent loginIntent = DensityUtils.createLoginIntent(this,this);
					startActivity(loginIntent);
				}else {
					// 已登录，发送关注/取消关注请求
					sendFollowRequest();
					
				}
				break;
				
			case R.id.share_rl://分享点击事件
				//分享
				String shareUrl = document.getUrl();
				// The share link always carries openType=1 and starts from the document url, not
				// the url with user fields. For example, a.html?id=7 becomes
				// a.html?id=7&openType=1.
				if (document.getUrl().indexOf("?") != -1) {
					shareUrl +="&openType=1";
				}else{
					shareUrl +="?openType=1";
				}
				new WeixinShareHelper(context, activity, socialService, document.getTitle(), document.getTitle(), document.getPicture(), shareUrl, "1", document.getId(), shareEnabled);
				break;
			
			case R.id.other_enter_tv://进入点击
				// Uses the same mapping as the label. Mode 1 opens the shop page for the
				// document's shop id with no login check. Modes 2 and 3 need login and open the
				// login screen otherwise. Other values do nothing.
				if ("1".equals(enterType)) {
					Intent enterIntent = new Intent(this, ShopDetailActivity.class);
					enterIntent.putExtra("ShopId", document.getShopId());
					startActivity(enterIntent);
				}else if ("2".equals(enterType)) {
					Intent activityIntent ;
					if (UserInfoUpdater.hasUserLoggedIn(this)) {
						activityIntent = new Intent(this, OrderActivity.class);
						startActivity(activityIntent);
					}else{
						Intent loginIntent = DensityUtils.createLoginIntent(this,this);
						startActivity(loginIntent);
					}
				}else if ("3".equals(enterType)) {
					Intent activityIntent ;
					if (UserInfoUpdater.hasUserLoggedIn(this)) {
						activityIntent = new Intent(this, AiDaiJiaMainActivity.class);
						startActivity(activityIntent);
					}else{
						Intent loginIntent = DensityUtils.createLoginIntent(this,this);
						startActivity(loginIntent);
					}
				}
				break;
				
			case R.id.activity_webview_back://回退
				this.finish();
				break;

		}
	}

	/**
	 * 关注 / 取消关注
	 */
	private void sendFollowRequest() {
		//已关注-5 ，没有关注-2
		String docType = 1==document.getAttention()?"5":"2";

		// The reporter gets the document id, the type chosen from the current attention value (1
		// gives "5", anything else "2") and a callback holding this activity. The icon and
		// document are left unchanged here.
		new OperationReporter(context, document.getId(), "3", docType, "0", true,
				new DocFollowCallback(this));
	}

}
