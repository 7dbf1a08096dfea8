/*
 * Shows the outcome of a QR scan: a driver's details, plain text, or a hand-off to another screen.
 * On creation it takes a ready driver response or text from the launching intent, and otherwise
 * starts the scanner with request code 0. onActivityResult sorts the scanned string, and driver
 * codes start a DriverDetailRequest whose DriverInfoCallback feeds handleDriverInfo.
 * Package-private fields such as webView, titleText, phoneText, currentUrl, context and logTag are
 * shared with the helper classes in this package, which read them directly. JsBridge methods,
 * called from page script, post small runnables to handler so each action runs on the thread that
 * built the activity.
 */
package com.quadevik.activity.ErWeiMa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.common.DateUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;
import com.google.zxing.SaoMiaoCaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ErWeiMaActivity extends BaseActivity{
	
	/**
	 * Hosts the page set up by initWebView; the runnables and ErWeiMaWebViewClient reach it
	 * through this field, so it stays package-private.
	 */
	WebView webView;
	TextView titleText,phoneText;
	/**
	 * Last string returned by the scanner; OpenUrlRunnable resolves relative links against it, and
	 * it stays null until a scan result arrives.
	 */
	String currentUrl;
	RelativeLayout progressLayout;
	private RelativeLayout textContentLayout,driverDetailLayout,orderLayout;
	private ImageView avatarImage;
	private TextView contentText,driverNameText,statusText,reservationTimeText,ownerPhoneText,drivingExperienceText,orderNumberText,licenseNumberText;
	private RatingBar ratingBar;
	private RelativeLayout phoneLayout;
	String logTag = "ErWeiMaActivity";
	/**
	 * The activity itself, kept as a field so helper classes can hand it to intents, dialogs and
	 * the dialer.
	 */
	Context context = this;
	/**
	 * Bound to the looper of the thread that constructs the activity; JsBridge posts to it so web
	 * view work leaves the JavaScript bridge thread.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_er_wei_ma_sao_miao);
		
		// Views must be looked up before handleIntentData, because showPlainText and
		// handleDriverInfo write to them at once.
		initViews();

		handleIntentData();
		
		bindListeners();
	}

	/**
	 * Picks one start mode in priority order: a driver response under result is parsed at once,
	 * text under content is shown as is, and with neither extra the scanner opens.
	 */
	private void handleIntentData(){
		Intent intent = getIntent();
		
		
		if(intent.hasExtra("result")){
			//直接显示司机信息
			String callBack = intent.getStringExtra("result");
			handleDriverInfo(callBack);	
		}
		else if(intent.hasExtra("content")){
			//纯文本信息
			showPlainText(intent.getStringExtra("content"));
		}
		else{
			openScanner();	
		}
		
	}
	
	/**
	 * Request code 0 routes the scanner's answer into the scan branch of onActivityResult;
	 * StartScanRunnable uses the same code.
	 */
	private void openScanner() {
		Intent it = new Intent(context,SaoMiaoCaptureActivity.class);
		startActivityForResult(it, 0);	
	}
	private void initViews() {
		contentText = (TextView) findViewById(R.id.activity_er_wei_ma_sao_miao_nei_rong);
		webView = (WebView) findViewById(R.id.activity_er_wei_ma_si_ji_xiang_qing_webview_web);
		progressLayout = (RelativeLayout)findViewById(R.id.activity_er_wei_ma_webview_rl_progressBar);
		titleText = (TextView) findViewById(R.id.common_title_tv_left_rl);
		titleText.setText("司机详情");
		textContentLayout = (RelativeLayout)findViewById(R.id.activity_er_wei_ma_wen_ben_nei_rong_rl_title);
		driverDetailLayout = (RelativeLayout)findViewById(R.id.activity_er_wei_ma_si_ji_xiang_qing_rl_title);
		avatarImage = (ImageView)findViewById(R.id.activity_er_wei_ma_si_ji_tou_xiang_imageView);
		driverNameText = (TextView)findViewById(R.id.activity_er_wei_ma_si_ji_name_textView); 
		statusText = (TextView)findViewById(R.id.activity_er_wei_ma_si_ji_zhuang_tai_textView);
		ratingBar = (RatingBar)findViewById(R.id.activity_er_wei_ma_si_ji_deng_ji_rb_pinJia);
		phoneText = (TextView)findViewById(R.id.activity_er_wei_ma_si_ji_dian_hua_textView);
		phoneLayout = (RelativeLayout)findViewById(R.id.activity_er_wei_ma_si_ji_dian_hua_rl_title);
		licenseNumberText = (TextView)findViewById(R.id.activity_er_wei_ma_jia_zhao_hao_ma_textView);
		drivingExperienceText = (TextView)findViewById(R.id.activity_er_wei_ma_dai_jia_jing_yan);
		orderLayout = (RelativeLayout)findViewById(R.id.activity_er_wei_ma_shi_fou_fu_wu_rl_title);
		orderNumberText = (TextView)findViewById(R.id.activity_er_wei_ma_shi_fou_fu_wu_ding_dan_bian_hao_textView);
		reservationTimeText = (TextView)findViewById(R.id.activity_er_wei_ma_yu_ding_shi_jian_textView);
		ownerPhoneText = (TextView)findViewById(R.id.activity_er_wei_ma_che_zhu_dian_hua_textView);
	}
	
	private void bindListeners() {

		
		// Tapping the phone row dials whatever number handleDriverInfo put into phoneText.
		phoneLayout.setOnClickListener(new PhoneClickListener(this));
		
		
	}
	
	
	/**
	 * Only request code 0 is treated as a scan; any other code, such as 1 from OpenUrlRunnable,
	 * falls to the default branch and shows a no-content message.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.logDebug(logTag, "onActivityResult()_requestCode="+requestCode+";");
		LogUtils.logDebug(logTag, "onActivityResult()_resultCode="+resultCode+";");
		LogUtils.logDebug(logTag, "onActivityResult()_intent="+data+";");
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				Bundle bunlde = data.getExtras();
				// The scanner returns its text under result; keeping it in currentUrl lets later
				// relative links be resolved against it.
				currentUrl = bunlde.getString("result");
				// Null or placeholder content skips all handling and leaves the screen as it was;
				// only the log line after this block runs.
				if(!StringUtils2.isNullOrPlaceholder(currentUrl)){
					// Tested before the generic http check, so driver codes go to the API even
					// though they are links. Example: content ending in t=2&i=57 yields did 57.
					if(currentUrl.contains("s.carservice.example/?t=2&i=")){
						//司机详情页
						int startIndex = currentUrl.indexOf("t=2&i=");
						// The offset 6 is the length of t=2&i=, so did is everything after that
						// marker.
						String did = currentUrl.subSequence(startIndex+6,currentUrl.length()).toString();
						
						LogUtils.logDebug(logTag, "得到的did="+did+";");
						int didValue;
						// The parse only checks that did is numeric; on failure the raw content is
						// shown as text, and on success the request still sends the original
						// string.
						try {
							didValue = Integer.parseInt(did);
						} catch (NumberFormatException e) {
							showPlainText(currentUrl);
							return;
						}
						LogUtils.logDebug(logTag, "得到的did="+didValue+";");
						// Without a network the screen is left unchanged and no request is made.
						if(!NetWorkUtil.isNetworkAvailable()){
							return;
						}

						// The response comes back through DriverInfoCallback, which calls
						// handleDriverInfo.
						DriverDetailRequest request = new DriverDetailRequest(context, UrlConstants.drivingBaseUrl + UrlConstants.ownerDriverDetailsPath, RequestParams2.apiVersion, did);
						request.setLogTag(logTag);
						request.setCallback(new DriverInfoCallback(this));
						request.execute("");
					} 
					else if (!currentUrl.contains("http://") && !currentUrl.contains("https://")){
						showPlainText(currentUrl);
						driverDetailLayout.setVisibility(View.INVISIBLE);
						textContentLayout.setVisibility(View.VISIBLE);
						progressLayout.setVisibility(View.INVISIBLE);
						titleText.setText("扫描内容");
						contentText.setText(currentUrl);
						LogUtils.logDebug(logTag, "文字内容");	
					} 
					else {
						// Generic driving codes open the web booking page with the id after the
						// first i= marker, URI-encoded, plus the current city; content ending in
						// t=201&i=ab12 gives sid ab12. The activity then finishes so Back skips
						// it.
						if(currentUrl.contains("s.carservice.example/?t=201&i=")
								||currentUrl.contains("driving.carservice.example")){
							//通用代驾二维码
							LogUtils.logDebug(logTag, "通用代驾");
							int pos = currentUrl.indexOf("i=") + 2;
							String sid = currentUrl.substring(pos,currentUrl.length());
							LogUtils.logDebug(logTag, "通用代驾编号："+sid);
								driverDetailLayout.setVisibility(View.INVISIBLE);
								Intent intent = new Intent(this,WebViewActivity.class);
								String url = "http://driving.carservice.example/driving/Index.html?sid="+Uri.encode(sid);
								intent.putExtra("Url", url);
								intent.putExtra("City", LocationInfo.cityName);
								intent.putExtra("Title", "玩命加载中···");
								startActivity(intent);
								finish();
							
						}
						else if(currentUrl.contains("s.carservice.example/?t=1&i=")
								||currentUrl.contains("wash.carservice.example")){
							// Car wash codes open the shop detail screen; shopId is taken the same
							// way as sid, and xiCheType is set to 1.
							LogUtils.logDebug(logTag, "洗车店");
							int pos = currentUrl.indexOf("i=") + 2;
							String shopId = currentUrl.substring(pos,currentUrl.length());
							LogUtils.logDebug(logTag, "洗车店编号："+shopId);
							Intent intent = new Intent(this,XiCheDianXiangQingActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("shopId", shopId);
							bundle.putInt("xiCheType", 1);
							intent.putExtras(bundle);
							startActivity(intent);
							
							finish();
						}
						else{
							//有网页内容
							Uri uri = Uri.parse(currentUrl);  
							// Any other link goes to the system viewer only when its parsed scheme
							// is http or https; content that merely contains those strings
							// elsewhere is shown as text.
							String scheme = uri.getScheme();
							if (scheme != null
									&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
					            Intent it = new Intent(Intent.ACTION_VIEW, uri);  
					            startActivity(it);
					            finish();
							} else {
								showPlainText(currentUrl);
							}
						}
					}	
				}
				
				// Runs for every RESULT_OK scan, including ones whose branch already called
				// finish.
				LogUtils.logDebug(logTag, "扫描内容："+currentUrl+";");

			} 
			else if (resultCode == RESULT_CANCELED) {
				// Cancelling the scanner closes this screen as well.
				finish();
			}
			break;
		default:
			// Hides the web view and shows a no-content message in the text area.
			webView.setVisibility(View.INVISIBLE);
			titleText.setText("扫描结果");
			textContentLayout.setVisibility(View.VISIBLE);
			contentText.setText("未获取到内容");
			
			break;
		}
	}
	
	/**
	 * Switches to the text layout with the given content; used for the content extra, non-numeric
	 * driver ids and non-web scans.
	 */
	private void showPlainText(String content) {
		driverDetailLayout.setVisibility(View.INVISIBLE);
		textContentLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.INVISIBLE);
		
		titleText.setText("扫描内容");
		contentText.setText(content);
		LogUtils.logDebug(logTag, "文字内容");	
	}
	
	/**
	 * Parses a driver-detail JSON response and fills the driver views. Nothing changes when the
	 * string is null or a placeholder or has no code field. Code 0 fills the details, 313 and 888
	 * show error text, and other codes are ignored.
	 */
	final void handleDriverInfo(String callBack) {
		LogUtils.logDebug(logTag, "callBack："+callBack);
		if(!StringUtils2.isNullOrPlaceholder(callBack)){ 

			try {
				LogUtils.logDebug(logTag, "司机详情："+callBack);
				JSONObject jobject = new JSONObject(callBack);
				if (jobject.has("code")) {
					int errCode = jobject.getInt("code");
					LogUtils.logDebug(logTag, "code = "+errCode);
					if (jobject.has("message")) {
						String message = jobject.has("message") ? jobject
								.getString("message") : "";
						LogUtils.logDebug(logTag, "message = "+message);
					}
					switch (errCode) {
					case 0:
						//直接得到数据
						LogUtils.logDebug(logTag, "得到数据，解析中···");	
						titleText.setText("司机详情");
						progressLayout.setVisibility(View.GONE);
						
						// Without a data object the progress bar is still hidden and the title
						// set, but the details stay unchanged.
						if(jobject.has("data")){
							JSONObject json = jobject.optJSONObject("data");
							//头像
							String head = "";
							// Each field follows the same rule: the value is used only when the
							// key exists and its string form is not a placeholder, otherwise the
							// default is kept.
							if ((json.has("head"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("head")))) {
								head = json.getString("head");
							} else {
								head = "";
							}
							
							//姓名
							String dname = "";
							if ((json.has("dname"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("dname")))) {
								dname = json.getString("dname");
							} else {
								dname = "";
							}
							
							//手机号码
							String driverPhone = "";
							if ((json.has("driverPhone"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("driverPhone")))) {
								driverPhone = json.getString("driverPhone");
							} else {
								driverPhone = "";
							}
							
							String driverId = "";
							if ((json.has("driverId"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("driverId")))) {
								driverId = json.getString("driverId");
							} else {
								driverId = "";
							}
							
							//户籍省
							String nativeProvince = "";
							if ((json.has("nativeProvince"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("nativeProvince")))) {
								nativeProvince = json.getString("nativeProvince");
							} else {
								nativeProvince = "";
							}
							
							//户籍市
							String nativeCity = "";
							if ((json.has("nativeCity"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("nativeCity")))) {
								nativeCity = json.getString("nativeCity");
							} else {
								nativeCity = "";
							}
							
							//驾龄
							int driverAge = 0;
							// Numeric fields are tested through their string form, then read with
							// getInt or getLong, so a non-numeric value throws JSONException and
							// the remaining fields are skipped.
							if ((json.has("driverAge"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("driverAge")))) {
								driverAge = json.getInt("driverAge");
							} else {
								driverAge = 0;
							}
						
							int driverDate = 0;
							if ((json.has("driverDate"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("driverDate")))) {
								driverDate = json.getInt("driverDate");
							} else {
								driverDate = 0;
							}
							
							//代驾次数
							String drivingNum = "0";
							// drivingNum defaults to the text 0, so the experience line always
							// shows a trip count.
							if ((json.has("drivingNum"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("drivingNum")))) {
								drivingNum = json.getString("drivingNum");
							} else {
								drivingNum = "0";
							}
							
							LogUtils.logDebug(logTag, "代驾次数:"+drivingNum);
							//评分
							String assessCredit = "";
							if ((json.has("assessCredit"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("assessCredit")))) {
								assessCredit = json.getString("assessCredit");
							} else {
								assessCredit = "";
							}
							
							//当前订单
							String runningNum = "";
							if ((json.has("runningNum"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("runningNum")))) {
								runningNum = json.getString("runningNum");
							} else {
								runningNum = "";
							}
							
							//创建时间
							long createdAt = 0;
							if ((json.has("createdAt"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("createdAt")))) {
								createdAt = json.getLong("createdAt");
							} else {
								createdAt = 0;
							}
							
							LogUtils.logDebug(logTag, "创建时间 ："+createdAt);
							
							
							//车主手机号码
							String userPhone = "";
							if ((json.has("userPhone"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("userPhone")))) {
								userPhone = json.getString("userPhone");
							} else {
								userPhone = "";
							}
							
							//工作状态
							int workStatus = 0;
							if ((json.has("workStatus"))
									&& (!StringUtils2.isNullOrPlaceholder(json.getString("workStatus")))) {
								workStatus = json.getInt("workStatus");
							} else {
								workStatus = 0;
							}
							
							// A createdAt of 0, which also covers a missing or placeholder value,
							// shows the not-set text instead of a formatted time.
							if(createdAt != 0){
								String data = DateUtils.formatMillis(createdAt,"yyyy年MM月dd日 HH : mm  ");
								reservationTimeText.setText(data);
							}
							else{
								reservationTimeText.setText("未设定");
							}

							LogUtils.logDebug(logTag, "设置数据");	
							
							
							driverDetailLayout.setVisibility(View.VISIBLE);
							driverNameText.setText(dname);//姓名
							phoneText.setText(driverPhone);//手机号码
							licenseNumberText.setText(driverId);//驾照号码
							
							//评分
							float score = assessCredit.isEmpty() ? 0.0F : Float.valueOf(assessCredit);
							
							// The score maps to stars in bands: under 110 it is score/100, 110–310
							// maps to 1–2 over 200 points, and so on up to 1510–2110 mapping to
							// 5–6 over 600 points. Example: 450 gives (450−300)/300+2 = 2.5, and
							// 1600 gives (1600−1500)/600+5 ≈ 5.17. A score of 2110 or more leaves
							// the rating unchanged; an empty assessCredit counts as 0.
							if (score < 110.0F){//0~1
								ratingBar.setRating(score / 100.0F);
								
							} else if ((110.0F <= score) && (score < 310.0F)){//1~2
								ratingBar.setRating((score - 100.0F) / 200.0F + 1.0F);
								
							} else if ((310.0F <= score) && (score < 610.0F)){//2~3
								ratingBar.setRating((score - 300.0F) / 300.0F + 2.0F);
								
							} else if ((610.0F <= score) && (score < 1010.0F)){//3~4
								ratingBar.setRating((score - 600.0F) / 400.0F + 3.0F);
								
							} else if ((1010.0F <= score) && (score < 1510.0F)){//4~5
								ratingBar.setRating((score - 1000.0F) / 500.0F + 4.0F);
								
							} else if ((1510.0F <= score) && (score < 2110.0F)){//5~6
								// Only this band raises the star count to six; lower bands keep
								// the count the layout defines.
								ratingBar.setNumStars(6);
								ratingBar.setRating((score - 1500.0F) / 600.0F + 5.0F);
								
							}
							// Puts the native city, driverAge in years and drivingNum trips
							// together in one line.
							drivingExperienceText.setText("户籍" + nativeCity + ",驾龄" + driverAge + "年，" + drivingNum + "次代驾");
							
							// The avatar is fetched below only when a network is available, with
							// bg_avatar_160 as the placeholder drawable; otherwise the layout's
							// own image stays.
							LogUtils.logDebug(logTag, "设置完成");
							
							//判断是否有网络
							if(NetWorkUtil.isNetworkAvailable()){
								//头像
								session.loadImage(head,avatarImage,
										QuadevikApplication.getInstance().getResources()
										.getDrawable(R.drawable.bg_avatar_160),false);
								LogUtils.logDebug(logTag, "加载头像");	

							}
							

							
							// Status 1 is the only one that shows the order row with the running
							// order number and owner phone; 0, 2 and 3 set a status label and hide
							// that row, and any other value changes nothing.
							switch (workStatus) {
								case 0:
									//空闲中
									statusText.setText("(空闲中)");
									orderLayout.setVisibility(View.INVISIBLE);
									break;
								case 1:
									//工作中
									statusText.setText("");
									orderLayout.setVisibility(View.VISIBLE);
									orderNumberText.setText(runningNum);//订单编号
									ownerPhoneText.setText(userPhone);
									break;
								case 2:
									//已下班
									statusText.setText("(已下班)");
									orderLayout.setVisibility(View.INVISIBLE);
									break;
								case 3:
									//抢单中
									statusText.setText("(抢单中)");
									orderLayout.setVisibility(View.INVISIBLE);
									break;
								default:
									break;
							}
							
						}
						break;
					
					case 313:
						// Code 313, logged as driver not found, replaces the details with a
						// not-found message in the text area.
						driverDetailLayout.setVisibility(View.INVISIBLE);
						progressLayout.setVisibility(View.GONE);
						textContentLayout.setVisibility(View.VISIBLE);
						contentText.setText("未找到该司机！");
						LogUtils.logDebug(logTag, "The driver is not found");	
						
						break;
					case 888:
						// Code 888, logged as an SQL error, shows a data-error message the same
						// way.
						driverDetailLayout.setVisibility(View.INVISIBLE);
						progressLayout.setVisibility(View.GONE);
						textContentLayout.setVisibility(View.VISIBLE);
						contentText.setText("数据错误！");
						LogUtils.logDebug(logTag, "sql error");	
						
						break;
					default:
						break;
					}
				}
			} catch (JSONException e) {
				// A JSON error is only printed; by then the title and progress bar may already
				// have been changed.
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * Sets up the web view for script-driven pages: JavaScript, DOM storage, database and app
	 * cache are enabled, JsBridge is exposed to page script, and ErWeiMaWebViewClient handles page
	 * events.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {


		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setSavePassword(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The database path is built from the package name under the app's data directory.
		String dbPath = "/data/data/" + UrlConstants.packageName + "/app_database/";
		webSettings.setDatabasePath(dbPath);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 8192 × 1024 = 8,388,608 bytes, an 8 MiB app cache limit.
		webSettings.setAppCacheMaxSize(8192L * 1024L);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);	
		// Page script reaches the JsBridge methods through the global name android, for example
		// android.startScan().
		webView.addJavascriptInterface(new JsBridge(), "android");	
		webView.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new ErWeiMaWebViewClient(this));	
	}
	
	/**
	 * Entry points for page script; each method only posts a runnable to handler, because bridge
	 * calls do not arrive on the UI thread.
	 */
	final class JsBridge {
		// Lets the posted runnables reach the owning activity
		final ErWeiMaActivity owner = ErWeiMaActivity.this;

		/**
		 * AcSuccessRunnable answers the page by calling its acSuccess function.
		 */
		public void notifyAcSuccess(){
			handler.post(new AcSuccessRunnable(this));
		}
		
		/**
		 * GpsLocationRunnable answers with the last known coordinates.
		 */
		public void sendGpsLocation(){
			handler.post(new GpsLocationRunnable(this));
		}
		
		/**
		 * Starts another scan under request code 0, so its result is handled like the first one.
		 */
		public void startScan(){
			handler.post(new StartScanRunnable(this));
		}
		
		/**
		 * OpenUrlRunnable opens the link in a new screen and resolves relative paths against
		 * currentUrl.
		 */
		public void openUrl(final String url){
			handler.post(new OpenUrlRunnable(this, url));
		}
		
		public void notifyPageReady(){
			handler.post(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
		
		public void notifyPageLoaded(){
			handler.post(new Runnable() {
				@Override
				public void run() {

					
				}
			});
		}
	}
}
