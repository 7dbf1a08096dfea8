/*
 * Shows the detail page for one sale item, with its prices, validity period, popularity, shop
 * address, rating summary, two related service entries and buy buttons. onCreate reads the shop
 * and item ids from the launching intent, finds the views and hides the content. It then sends a
 * rating-count request and attaches click listeners. requestProductDetail and requestPicList hand
 * this activity to their request helpers, and updateViews copies the activity's many
 * package-visible fields onto the views. On resume the last logged-in user is copied into global
 * state, and a pending pay redirect opens the pay screen. Scrolling swaps the inline buy bar for a
 * floating bar at the bottom.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.dto.newactivity.requestDto.ActivityPicListRequestDto;
import com.quadevik.p.AppState;
import com.quadevik.location.LocationStore;
import com.quadevik.views.MyScrollView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 商品详情
 */
public class ShangPinXiangQingActivity extends BaseActivity implements MyScrollView.OnScrollListener {
	/**类名称*/
	final String TAG = ShangPinXiangQingActivity.class.getSimpleName();
	String[] picUrls;  //展示的图片集合
	Context context = this;
	/**支付请求*/
	public static final int REQUEST_CODE = 50108;
	/**控件*/
	TextView titleText = null;    //标题
	MyScrollView scrollView = null;    //整个布局
	ImageView shareImage = null;    //分享按钮
	private ImageView productImage = null;    //商品图片
	private ImageView serviceInfoImage = null;    //服务详情图
	private TextView priceText = null;    //商品价格
	private TextView originalPriceText = null;    //商品原价
	private Button buyButton = null;
	private LinearLayout buyLayout = null;
	private RelativeLayout buyBar = null;
	private TextView bottomPriceText = null;    //商品价格
	private TextView bottomOriginalPriceText = null;    //商品原价
	private Button bottomBuyButton = null;
	private TextView limitBuyText = null;
	private RelativeLayout bottomBuyBar = null;
	private TextView shopNameText = null;    //商户名称
	private TextView activityTitleText = null;    //活动标题
	private TextView validityText = null;    //活动时间
	private TextView popularityText = null;    //人气
	private TextView serviceInfoText = null;    //活动描述
	private RelativeLayout ratingLayout = null;    //评论布局
	private RatingBar ratingBar = null;    //评分比率
	private TextView scoreText = null;    //评论总分
	private TextView ratingCountText = null;    //评论人数
	private ImageView ratingArrow = null;    //箭头
	private RelativeLayout shopContentLayout = null;    //商户信息布局
	private TextView shopAddressText = null;    //地址
	private TextView distanceText = null;    //距离
	RelativeLayout moreLayout = null;    //更多
	private RelativeLayout phoneLayout = null;    //电话
	LinearLayout otherServicesLayout = null;    //其它服务列表
	private View serviceItem1View = null;    //其它服务内容布局1
	private RelativeLayout serviceItem1Layout = null;
	/**
	 * Both arrays have two slots: index 0 belongs to the first service item view and index 1 to
	 * the second.
	 */
	private TextView[] serviceTitleTexts = new TextView[2];    //标题
	private TextView[] serviceValueTexts = new TextView[2];    //价格
	View serviceItem2View = null;    //其它服务内容布局2
	private RelativeLayout serviceItem2Layout = null;
	String shopId = "";    //商家Id
	String goodsId = "";    //商品Id
	String serviceInfo = "";    //活动描述
	String shopName = "";    //商户名称
	String productImageUrl = "";    //标题下面图片
	String commentPicUrl = "";
	String serviceImageUrl = "";    //服务详情图片
	String shopAddress = "";    //地址
	String distance = "";    //距离
	String goodsTitle = "";    //商品标题
	String oldPrice = "";    //商品原价
	String newPrice = "";    //商品现价
	int popularity = 0;    //人气
	String startTime = "";    //活动时间
	String endTime = "";    //活动结束时候
	double score = 0;   
	int ratingCount = 0;    //评价条数
	String shopPhone = "";
	/**
	 * Filled by bindServiceItem at the same index as the service item layout it describes.
	 */
	String[] itemIds = new String[2];    //其它服务内容布局Id
	int[] serviceTypes = new int[2];    //服务类型
	String picUrl = "";
	String picRemark = "";    //图片说明
	String payType = "";    //支付方式        
	ArrayList<Map<String, Object>> dataList = null;
	String userId = null;
	private String loginUuid = null;
	/**
	 * Share service from the Umeng library; onActivityResult passes single-sign-on results to its
	 * config.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	String shareDesc = ""; 
	boolean canShare = true;
	String tempString = "";
	boolean needsPayRedirect = false;    //是否是回来的付款界面的人
	/**
	 * Set by any RESULT_OK in onActivityResult; on back it makes this screen return RESULT_OK
	 * carrying sourceType.
	 */
	private boolean shareResultOk = false;
	/**
	 * Stays 1 unless the launching intent carries "type"; it is returned unchanged in the back-key
	 * result.
	 */
	private int sourceType = 1;
	long saleStatus = 0;    //活动是否销售
	/**
	 * Works with userBuyCount in updateViews. For example, a limit of 2 with 2 purchases hides
	 * both buy buttons; both values are also passed to the pay screen.
	 */
	int limitBuyCount = 0;       //限购次数:0不限购，大于0为限购类型
	int userBuyCount = 0;        //用户一个帐号购买次数
	/** 在线支付 */
	int payServiceType = 0;
	/** 普通商品活动 */
	private int serviceType=0;
	
	/**
	 * Replaced by a new Dialog on each call to showCashOnlyDialog.
	 */
	Dialog notOpenDialog = null;//弹出对话框
	TextView storePayText = null;		//到店支付
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a network the activity finishes before any layout is set, and the return stops
		// the rest of onCreate from running.
		if(!NetWorkUtil.isNetworkAvailable()){
			finish();
			return;
		}
		setContentView(R.layout.activity_shang_pin_xiang_qing);
		// The layout must be set before initViews looks up views. readIntentExtras must run
		// before loadServices, which sends goodsId and branches on serviceType.
		initData();
		readIntentExtras();
		initViews();
		loadServices();
		// Listeners are attached only after initViews has found every view; attaching them
		// earlier would hit null fields.
		bindListeners();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取对应的SsoHandler
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		// The share service returns a handler only if one is registered for this request code;
		// that handler gets the result first.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// The request code is not checked, so any successful result marks the share as done and
		// reloads the item detail.
		if (resultCode == RESULT_OK) {
			shareResultOk = true;
			requestProductDetail();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initData() {
		// Pattern "0.00" always prints two decimals, e.g. 12.5 becomes "12.50".
		priceFormat = new java.text.DecimalFormat("0.00");
		dataList = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfo userInfo = new UserInfo();
		userInfo.loadLastLoginUser();
		loginUuid = userInfo.uuid;
		userId = userInfo.userId;
		// 修改全局变量值
		QuadevikApplication.loginUserId = userId;
		QuadevikApplication.loginUuid = loginUuid;
		// Cleared only after uuid and userId have been copied into this activity's fields and the
		// application's static fields.
		userInfo.clear();
		LogUtils.logDebug(TAG, "onResume()_YouKeInfoUtils.mIsYouKe" + " =" + AppState.isOffline + ";");
		LogUtils.logDebug(TAG, "onResume()");
		// The pay screen opens only when the global loginUserId is not "12345" and a pay
		// redirect is pending.
		if (!QuadevikApplication.loginUserId.equals("12345") && needsPayRedirect) {
			// The flag is reset before the pay screen starts, so later resumes do not open it
			// again unless something sets the flag once more.
			needsPayRedirect = false;
			LogUtils.logDebug(TAG, "onResume()_YouKeInfoUtils.mIsYouKe == false");
			Intent intent = new Intent(context, HuoDongPayActivity.class);
			intent.putExtra("buyId", goodsId);    //商品编号
			intent.putExtra("title", goodsTitle);
			intent.putExtra("oldprice", oldPrice);
			intent.putExtra("newprice", newPrice);
			intent.putExtra("sPLimitBuy", limitBuyCount);    //限购次数:0不限购，大于0为限购类型
			intent.putExtra("userBuyCount", userBuyCount);    //用户一个帐号购买次数
			/** 在线支付 */
			intent.putExtra("serviceType", payServiceType);
			startActivity(intent);
		}
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or key leaves the defaults in place: shopId and goodsId stay "",
		// sourceType stays 1 and serviceType stays 0.
		if (bundle != null) {
			if (bundle.containsKey("shopId")) {
				shopId = bundle.getString("shopId");    //商家编号
			}
			if (bundle.containsKey("id")) {
				goodsId = bundle.getString("id");    //商品编号
			}
			if (bundle.containsKey("type")) {
				sourceType = bundle.getInt("type");
			}
			/** 在线支付 */
			if (bundle.containsKey("serviceType")) {
				serviceType = bundle.getInt("serviceType");
				LogUtils.logDebug(TAG, "serviceType == " + serviceType);
			}
		}
	}

	/***绑定控件**/
	private void initViews() {
		// 找到所有控件
		titleText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_title_name);    //标题
		scrollView = (MyScrollView) findViewById(R.id.activity_shang_pin_xiang_qing_scrollView);
		// Registering this activity makes every scroll call onScrolled, which swaps the buy bars.
		scrollView.setOnScrollListener(this);
		shareImage = (ImageView) findViewById(R.id.activity_shang_pin_xiang_qing_iv_fen_xiang);    //分享按钮
		productImage = (ImageView) findViewById(R.id.activity_shang_pin_xiang_qing_iv_shang_pin_tu_pian);    //活动图片
		serviceInfoImage = (ImageView) findViewById(R.id.activity_shang_pin_xiang_qing_fu_wu_info_img);
		// Stays hidden until updateViews finds a non-empty service image URL.
		serviceInfoImage.setVisibility(View.GONE);    //活动描述
		priceText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price);
		originalPriceText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_yuan_jia);
		buyButton = (Button) findViewById(R.id.activity_shang_pin_xiang_qing_btn_li_ji_qiang_gou);
		buyBar = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_buy);
		buyLayout = (LinearLayout) findViewById(R.id.activity_shang_pin_xiang_qing_ll_buy);
		bottomPriceText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price1);
		bottomOriginalPriceText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_yuan_jia1);
		bottomBuyButton = (Button) findViewById(R.id.activity_shang_pin_xiang_qing_btn_li_ji_qiang_gou1);
		bottomBuyBar = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_buy1);
		shopNameText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_hu_ming_cheng2);    //商户名称
		activityTitleText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_huo_dong_title);    //活动标题
		validityText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_huo_dong_you_xiao_qi);    //活动有效期
		popularityText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_huo_dong_ren_qi);    //人气
		serviceInfoText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_fu_wu_info);    //活动描述
		ratingLayout = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_ping_jia);
		ratingBar = (RatingBar) findViewById(R.id.activity_shang_pin_xiang_qing_ping_jia_ratingBar);
		scoreText = (TextView) findViewById(R.id.activity_shang_pin_ping_jia_fen_shu);
		ratingCountText = (TextView) findViewById(R.id.activity_shang_pin_ping_jia_ren_shu);
		ratingArrow = (ImageView) findViewById(R.id.activity_shang_pin_ping_jia_iv_jian_tou1);
		shopContentLayout = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_shang_hu_content);
		shopAddressText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_hu_di_zhi);
		distanceText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_distence);
		phoneLayout = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_phone_content);
		otherServicesLayout = (LinearLayout) findViewById(R.id.activity_shang_pin_xiang_qing_ll_qi_ta_fu_wu);
		serviceItem1View = findViewById(R.id.activity_shang_pin_xiang_qing_rl_fu_wu_item1);
		serviceItem2View = findViewById(R.id.activity_shang_pin_xiang_qing_rl_fu_wu_item2);
		// Both item views include the same layout, so each lookup runs inside its own item view; a
		// lookup on the activity would return only the first match.
		serviceItem1Layout = (RelativeLayout) serviceItem1View.findViewById(R.id.include_1text_1pic_all);
		serviceItem2Layout = (RelativeLayout) serviceItem2View.findViewById(R.id.include_1text_1pic_all);
		serviceTitleTexts[0] = (TextView) serviceItem1View.findViewById(R.id.include_1text_1pic_tv0);    //标题（如：救援三次）
		serviceTitleTexts[1] = (TextView) serviceItem2View.findViewById(R.id.include_1text_1pic_tv0);
		serviceValueTexts[0] = (TextView) serviceItem1View.findViewById(R.id.include_1text_1pic_tv1);    //价格
		serviceValueTexts[1] = (TextView) serviceItem2View.findViewById(R.id.include_1text_1pic_tv1);
		moreLayout = (RelativeLayout) findViewById(R.id.activity_shang_pin_xiang_qing_rl_geng_duo);
		storePayText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tv_dao_dian_zhi_fu);   //到店支付
		limitBuyText = (TextView) findViewById(R.id.activity_shang_pin_xiang_qing_tx_Limit_Buy_numb);   //限购
		// Runs last because it needs titleText, scrollView and shareImage to be found already.
		showLoading();
	}

	private void showLoading() {
		titleText.setText("加载中...");
		// The scroll view uses GONE, which frees its space; the share button uses INVISIBLE, which
		// keeps its place in the title bar.
		scrollView.setVisibility(View.GONE);
		shareImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A result is set only after a successful share or login result; otherwise the
			// activity finishes without one. The key is still passed on to super.
			if (shareResultOk) {
				Intent data = new Intent();
				data.putExtra("type", sourceType);
				setResult(Activity.RESULT_OK, data);
			}
			
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	DecimalFormat priceFormat;

	/**
	 * 弹出提示对话框
	 */
	public void showCashOnlyDialog() {
		// Dialog with the prompt title and a message saying the activity accepts cash payment
		// only.
		notOpenDialog = new Dialog(context, R.style.MyTishiDialog);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.not_open_dialog, null);
		notOpenDialog.setContentView(dialogView);
		TextView dialogTitleText = (TextView) dialogView.findViewById(R.id.not_open_dialog_tv_titile);
		TextView dialogSureText = (TextView) dialogView.findViewById(R.id.not_open_dialog_tv_sure);
		TextView dialogContentText = (TextView) dialogView.findViewById(R.id.not_open_dialog_tv_content);
		dialogTitleText.setText("提示!");
		dialogContentText.setText("此活动仅支持现金支付");
		dialogSureText.setOnClickListener(new ProductDetailCancelListener(this));
		// 对话框半透明
		Window window = notOpenDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// An alpha of 0.9 makes the whole dialog window slightly see-through.
		attributes.alpha = 0.9f;
		window.setAttributes(attributes);
		notOpenDialog.show();
	}

	/**
	 * 设置点击监听
	 */
	private void bindListeners() {
		// Each listener receives this activity, so it can reach the ids and fields filled from the
		// detail data.
		moreLayout.setOnClickListener(new ServiceListClickListener(this));
		ratingLayout.setOnClickListener(new CommentClickListener(this));
		shareImage.setOnClickListener(new ShareClickListener(this));
		productImage.setOnClickListener(new ReloadClickListener(this));
		bottomBuyBar.setOnClickListener(new PurchaseClickListener(this));
		buyButton.setOnClickListener(new BuyOrLoginClickListener(this));
		bottomBuyButton.setOnClickListener(new NoOpClickListener(this));
		shopContentLayout.setOnClickListener(new ShopDetailClickListener(this));
		phoneLayout.setOnClickListener(new ProductDetailCallListener(this));
		serviceItem1Layout.setOnClickListener(new ProductDetailOpenFirstListener(this));
		serviceItem2Layout.setOnClickListener(new ProductDetailOpenSecondListener(this));
	}

	/**
	 * 请求商品详情
	 */
	final void requestProductDetail() {
		LogUtils.logDebug(TAG, "获取商品详情数据");
		// The target is the activity-shop object path appended to the new-activity base URL.
		String url = UrlConfig.newActivityMobileUrl + UrlConfig.activityShopObjectPath;
		// 商品详情请求参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", shopId);
		map.put("id", goodsId);
		Map<String, String> jingweiduMap = LocationStore.getLocationMap();
		// Latitude and longitude come from the location store's map under its own key constants.
		map.put("latitude", jingweiduMap.get(LocationStore.LATITUDE_KEY));
		map.put("longitude", jingweiduMap.get(LocationStore.LONGITUDE_KEY));
		//传递商品的参数
		map.put("serviceType", serviceType);
		//拼接好参数，取出需要签名的参数去签名
		RequestParams2 params = new RequestParams2();
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		try {
			// Entries 2 and 3 of the list built by RequestParams2 are kept in signParamA and
			// signParamB. If the encoding exception occurs, both keep their earlier values, which
			// are null on the first call, and the request is still sent.
			paramsList = params.buildRequestParams();
			signParamA = paramsList.get(2);
			signParamB = paramsList.get(3);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		new ProductDetailRequest(this, context, url, map, false).execute("");
	}
	/**
	 * Filled only by requestProductDetail.
	 */
	NameValuePair signParamA;
	NameValuePair signParamB;
	/**
	 * 请求图片
	 */
	final void requestPicList() {
		ActivityPicListRequestDto requestDto = new ActivityPicListRequestDto();
		requestDto.setActivityId(goodsId);
		// The picture-list status field is set to serviceType, so 0 and 1 select the same kinds of
		// item as in loadServices.
		requestDto.setStatus(serviceType);
		requestDto.setHttpUrl(UrlConfig.newActivityMobileUrl + "/limitedactivity/activitypiclist");
		new PicListCallback(this).post(context, requestDto);
	}

	/**
	 * 请求评论星级，评论数量
	 */
	private void loadServices() {
		// 地址
		String url = UrlConfig.newActivityMobileUrl + UrlConfig.activityAssessCountPath;
		// 商品详情请求参数
		Map<String, Object> map = new HashMap<String, Object>();
		// For serviceType 0 the item id is sent as "activityId" and for 1 as "serviceId". Any
		// other value sends an empty parameter map to the rating-count URL.
		if (serviceType == 0) {
			map.put("activityId", goodsId);
		} else if (serviceType == 1) {
			map.put("serviceId", goodsId);
		}
		new CommentStarRequest(this, this, url, map, false).execute("");
	}

	/**
	 * 更改视图
	 */
	final void updateViews() {
		session.display(productImageUrl, productImage, null, true);
		priceText.setText(newPrice);    //活动现价
		// Both prices are parsed as numbers. For example, a new price of "99" and an old price of
		// "99" hide the original-price views and their labels, while "79" against "99" keeps them.
		if (Double.parseDouble(newPrice) >= Double.parseDouble(oldPrice)) {
			originalPriceText.setVisibility(View.GONE);    //活动原价
			bottomOriginalPriceText.setVisibility(View.GONE);
			findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_yuan_jia_title).setVisibility(View.GONE);
			findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_yuan_jia1_title).setVisibility(View.GONE);
		}
		// The old price text and its strike-through are applied in every case, even when the views
		// were hidden above. setFlags replaces all paint flags with strike-through plus
		// anti-aliasing.
		originalPriceText.setText(oldPrice);    //活动原价
		originalPriceText.getPaint().setAntiAlias(true);
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		bottomPriceText.setText(newPrice);    //活动现价
		bottomOriginalPriceText.setText(oldPrice);    //活动原价
		bottomOriginalPriceText.getPaint().setAntiAlias(true);
		bottomOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		shopNameText.setText(shopName);    //商家名称
		activityTitleText.setText(goodsTitle);    //活动标题
		// 活动时间格式处理
		startTime = TimeUtils.formatTime(TimeUtils.parseTime(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd");
		endTime = TimeUtils.formatTime(TimeUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd");
		validityText.setText(startTime + "-" + endTime);
		// 判断活动状态，0：正常，1：已结束，2：未开始
		if (saleStatus == 0) {
			if ("2".equals(payType)) {
				setBuyButtonState(2);
			} else {
				setBuyButtonState(0);
			}
		} else if (saleStatus == 1) {
			setBuyButtonState(1);
		} else if (saleStatus == 2) {
			setBuyButtonState(3);
		}
		popularityText.setText("人气：" + popularity);    //人气
		// The service image is loaded and shown only for a non-empty URL; otherwise the view stays
		// GONE.
		if (!StringUtils2.isEmpty(serviceImageUrl)) {
			session.display(serviceImageUrl, serviceInfoImage, null, true);    //活动描述
			serviceInfoImage.setVisibility(View.VISIBLE);
		} else {
			serviceInfoImage.setVisibility(View.GONE);
		}
		serviceInfoText.setText(serviceInfo);    //活动描述
		shopAddressText.setText(shopAddress);    //地址
		distanceText.setText(distance);    //距离
		// With no reviews the rating row cannot be tapped, shows a 5.0 score with five stars and
		// hides its arrow. With reviews, the star count comes from toStarRating.
		if (ratingCount == 0) {
			ratingLayout.setEnabled(false);
			ratingCountText.setText("暂无评价");    //评论
			scoreText.setText("5.0分");    //总分
			ratingBar.setRating(5);    //评分
			ratingArrow.setVisibility(View.INVISIBLE);
		} else {
			ratingLayout.setEnabled(true);
			ratingCountText.setText(ratingCount + "条评价");    //评论
			scoreText.setText(score + "分");    //总分
			ratingBar.setRating(toStarRating(score));    //评分
			ratingArrow.setVisibility(View.VISIBLE);
		}
		// A limit of 0 means no limit, so both buy buttons always show. With a limit of 3, a user
		// with 1 purchase still sees them, while a user with 3 sees "限购3份" and no buttons.
		if (limitBuyCount == 0) {
			limitBuyText.setVisibility(View.GONE);    //限购
			buyButton.setVisibility(View.VISIBLE);
			bottomBuyButton.setVisibility(View.VISIBLE);
		} else {
			if (userBuyCount >= limitBuyCount) {
				limitBuyText.setVisibility(View.VISIBLE);    //限购
				limitBuyText.setText("限购" + limitBuyCount + "份");
				buyButton.setVisibility(View.GONE);
				bottomBuyButton.setVisibility(View.GONE);
			} else {
				limitBuyText.setVisibility(View.GONE);    //限购
				buyButton.setVisibility(View.VISIBLE);
				bottomBuyButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 转成星型
	 * @param score
	 * @return
	 */
	private float toStarRating(double score) {
		// Splits the score into its whole part and any remainder, and adds half a star for any
		// non-zero remainder. For example, 4.3 gives "4", then 4 plus 0.5, so 4.5. A score of 4.8
		// also gives 4.5, and 4.0 gives 4.0.
		String scoreStr = String.valueOf(score);
		if (!scoreStr.contains(".")) {
			scoreStr += ".00";
		}
		int pos = scoreStr.indexOf(".");
		String length = scoreStr.substring(0, pos);
		float len = Integer.parseInt(length);
		double over = score - len;
		float temp = 0;
		if (over == 0) {
			temp = 0;
		} else {
			temp = 0.5f;
		}
		return len += temp;
	}

	/**
	 * 设置按钮状态，根据活动状态
	 * @param state
	 */
	private void setBuyButtonState(int state) {
		// Both backgrounds are loaded on every call. States 0, 1 and 3 use them, state 2 removes
		// the button background, and any other state changes nothing.
		Drawable sideBarBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.sidebar_bg);
		Drawable sideBarHuiBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.sidebar_hui_bg);
		// Each case sets the top and bottom buy buttons alike: state 0 enables them, and states 1,
		// 2 and 3 disable them with a different label.
		switch (state) {
			case 0 :
				buyButton.setBackgroundDrawable(sideBarBg);
				buyButton.setEnabled(true);
				buyButton.setText("立即抢购");
				buyButton.setTextColor(context.getResources().getColor(R.color.C0));
				bottomBuyButton.setEnabled(true);
				bottomBuyButton.setText("立即抢购");
				bottomBuyButton.setTextColor(context.getResources().getColor(R.color.C0));
				bottomBuyButton.setBackgroundDrawable(sideBarBg);
				break;
			case 1 :
				buyButton.setText("往期活动");
				buyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C8));
				buyButton.setBackgroundDrawable(sideBarHuiBg);
				buyButton.setEnabled(false);
				bottomBuyButton.setText("往期活动");
				bottomBuyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C8));
				bottomBuyButton.setBackgroundDrawable(sideBarHuiBg);
				bottomBuyButton.setEnabled(false);
				break;
			case 2 :
				buyButton.setText("请到店支付");
				buyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C2));
				buyButton.setBackgroundDrawable(null);
				buyButton.setEnabled(false);

				bottomBuyButton.setText("请到店支付");
				bottomBuyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C2));
				bottomBuyButton.setBackgroundDrawable(null);
				bottomBuyButton.setEnabled(false);
				break;
			// 打折过滤活动未开始
			case 3 :
				buyButton.setText("即将开始");
				buyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C8));
				buyButton.setBackgroundDrawable(sideBarHuiBg);
				buyButton.setEnabled(false);
				bottomBuyButton.setText("即将开始");
				bottomBuyButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C8));
				bottomBuyButton.setBackgroundDrawable(sideBarHuiBg);
				bottomBuyButton.setEnabled(false);
				break;
		}
	}

	/**
	 * 绑定服务Item
	 * @param index
	 */
	final void bindServiceItem(int index, List<Map<String, Object>> serviceList) {
		// index must be 0 or 1 to fit the two-slot arrays. The list entry at that index supplies
		// the "id", "serviceType", "price" and "title" values.
		itemIds[index] = serviceList.get(index).get("id").toString();
		serviceTypes[index] = Integer.parseInt(serviceList.get(index).get("serviceType").toString());
		// Trailing zeros are removed from the price, so "30.00" is shown as "¥30" and "30.50" as
		// "¥30.5".
		String price = trimZeros(serviceList.get(index).get("price").toString());
		String serviceContent  = serviceList.get(index).get("title").toString();
		serviceTitleTexts[index].setText(serviceContent);    //标题（如：救援三次）
		serviceValueTexts[index].setText("¥" + price);
	}

	public static String trimZeros(String number) {
		// Trimming happens only when a dot appears after the first character. "100" has no dot and
		// stays whole, and ".5" is left as it is.
		if (number.indexOf(".") > 0) {
			// The reluctant match takes the shortest zero run that reaches the end: "12.50"
			// becomes "12.5", and "12.00" becomes "12.", which the next line turns into "12".
			number = number.replaceAll("0+?$", "");//去掉多余的0
			number = number.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return number;
	}

	@Override
	public void onScrolled(int verticalScrollRange) {
		// Once the scroll offset reaches the top of the inline buy layout, the floating bottom bar
		// appears at alpha 230 of 255. The inline bar turns INVISIBLE and keeps its space in the
		// page.
		if (verticalScrollRange >= buyLayout.getTop()) {
			bottomBuyBar.setVisibility(View.VISIBLE);
			bottomBuyBar.getBackground().setAlpha(230);
			buyBar.setVisibility(View.INVISIBLE);
		} else if (verticalScrollRange <= buyLayout.getTop() + buyBar.getHeight()) {
			bottomBuyBar.setVisibility(View.INVISIBLE);
			buyBar.setVisibility(View.VISIBLE);
		}
	}
	
	
}
