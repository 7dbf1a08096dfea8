/*
 * Shows one service shop's details and its coupon price. readIntentExtras takes the shop id, the
 * prices, the car type and a city-support flag from the launching intent. When the city is
 * supported and a network is available, requestShopDetail fetches the shop's details and
 * handleShopDetailResult parses them into fields. It then calls requestCoupons, which either
 * fetches the coupon list or, when both prices came with the intent, goes straight to showShopInfo
 * to fill the views. The two result handlers are not private, so same-package objects can pass
 * task results to them. Static flags in another class link the page to others: isRunning triggers
 * a reload on resume, and isReady is set after a follow change.
 */
package com.quadevik.activity.CheLeXiXi;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.views.YouHuiQuanView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiCheDianXiangQingActivity extends BaseActivity {
	String shopName;
	String loginUserId;
	String uuId;
	private TextView titleTextView;
	private RelativeLayout nameTitleLayout;
	private RelativeLayout descriptionLayout;
	private ImageView avatarImage;
	private TextView shopNameText;
	private ImageView ratingImage;
	private TextView businessHoursText;
	private RelativeLayout followLayout;
	private ImageView followImage;
	private TextView followText;
	private RelativeLayout reportLayout;
	private RelativeLayout shareLayout;
	private TextView phoneText;
	private TextView addressText;
	private RelativeLayout phoneLayout;
	private RelativeLayout addressLayout;
	private LinearLayout membershipLayout;
	private TextView couponShopNameText;
	private YouHuiQuanView couponView;
	private TextView originalPriceView;
	private RelativeLayout viewCouponLayout;
	private RelativeLayout carTypeLayout;
	private ImageView couponHundredsImage;
	private ImageView couponTensImage;
	private ImageView couponOnesImage;
	private ImageView carTypeImage;
	String TAG = "XiCheDianXiangQingActivity";
	String shopId;
	/**
	 * Starts as "0", which showShopInfo treats like a missing image and shows the default
	 * drawable. It changes only when the detail response has an image key.
	 */
	String imageUrl = "0";
	private String city;
	private String address;
	String phone;
	String latitude = null;
	String longitude = null;
	private String shopPoint;
	/**
	 * Both prices are empty until the intent or the first coupon sets them. When both hold real
	 * values, requestCoupons skips the coupon request. showShopInfo cuts both at the first dot, in
	 * place.
	 */
	private String originalPrice = "";
	private String currentPrice = "";
	/**
	 * Defaults to 1 when the intent has no xiCheType. It is sent to the coupon request as a string
	 * and picks the icon in showCarTypeIcon, where only 1 to 6 change anything.
	 */
	private int carType = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xi_che_dian_xiang_qing);
		// The order matters. Views are found before listeners are attached and before the extras
		// touch them. loadUser sets loginUserId and an empty coupons list before
		// requestShopDetail starts the request that needs them.
		initViews();
		bindListeners();
		readIntentExtras();

		loadUser();
		requestShopDetail();

	}

	@Override
	protected void onResume() {
		// loadUser runs on every resume so the user id, the uuid and the membership row follow any
		// login change. It also replaces coupons with an empty list.
		super.onResume();
		loadUser();
		// The static flag is cleared before the reload, so one setting of it triggers exactly one
		// new detail request.
		if (com.quadevik.ToolUtils.StringUtils2.isRunning) {
			com.quadevik.ToolUtils.StringUtils2.isRunning = false;
			requestShopDetail();
		}
	}

	/** 找到页面上的控件 */
	private void initViews() {
		// 设置标题
		titleTextView = (TextView) findViewById(R.id.common_title_tv);
		titleTextView.setText("服务商");
		nameTitleLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_name_rl_title);
		descriptionLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_rl);
		avatarImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_tou_xiang_imageView);

		shopNameText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_shop_name_textView);
		ratingImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_deng_ji_rb_pinJia);
		businessHoursText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_shang_ban_shi_jian_textView);
		followLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_rl);
		followImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_imageView);
		followText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_guan_zhu_textView);
		reportLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_ju_bao_rl);
		shareLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_share_rl);

		// 描述模块
		phoneLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_dian_hua_title);
		phoneText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_dian_hua_textView);
		addressText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_di_zhi_textView);
		addressLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_di_zhi_title);
		membershipLayout = (LinearLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_cheng_wei_hui_yuan_ly);
		couponShopNameText = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_shop_name_textView);
		originalPriceView = (TextView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_yuan_jia_textView);
		viewCouponLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_cha_kan_you_hui_quan_rl);
		carTypeLayout = (RelativeLayout) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_rl);

		couponHundredsImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_bai_wei_imageView);
		couponTensImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_shi_wei_imageView);
		couponOnesImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_ge_wei_imageView);
		carTypeImage = (ImageView) findViewById(R.id.activity_xi_che_dian_xiang_qing_miao_shu_you_hui_quan_xi_che_lei_xing_imageView);
	}

	/**
	 * True unless the intent says false. False skips the network request and hides the name and
	 * description blocks.
	 */
	private boolean isSupportCity = true;
	private String workBeginTime = "";
	private String workEndTime = "";
	/**
	 * Holds 0 or 1 from the detail response. showShopInfo maps 0 to the unfollowed icon and text
	 * and 1 to the followed ones; other values leave those views unchanged.
	 */
	private int isAttention = 0;

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("shopId")) {
				shopId = bundle.getString("shopId");
			}
			if (bundle.containsKey("yuanJia")) {
				originalPrice = bundle.getString("yuanJia");
			}
			if (bundle.containsKey("xianJia")) {
				currentPrice = bundle.getString("xianJia");
				// The intent price is parsed as a double and truncated toward zero, so "19.9"
				// becomes "19". A non-numeric string throws NumberFormatException here.
				int iCurrentPrice = (int) Double.valueOf(currentPrice)
						.doubleValue();
				currentPrice = iCurrentPrice + "";
			}
			if (bundle.containsKey("xiCheType")) {
				carType = bundle.getInt("xiCheType");
			}
			if (bundle.containsKey("ZhiChiCity")) {
				isSupportCity = bundle.getBoolean("ZhiChiCity");
			}
		}

		// bundle cannot be null in this branch, because isSupportCity only becomes false when it
		// is read from the bundle.
		if (!isSupportCity) {
			nameTitleLayout.setVisibility(View.GONE);
			descriptionLayout.setVisibility(View.GONE);

			// No detail request is made in this mode, so the shop's name, address, coordinates and
			// phone come only from these extras.
			city = bundle.getString("City");
			shopName = bundle.getString("CompanyName");
			address = bundle.getString("Address");
			latitude = bundle.getString("Latitude");
			longitude = bundle.getString("Longitude");
			phone = bundle.getString("Phone");

			titleTextView.setText(shopName);
			addressText.setText(city + address);
			// A missing phone keeps the row's space but hides it with INVISIBLE, unlike
			// showShopInfo, which uses GONE.
			if (StringUtils2.isNullOrPlaceholder(phone)) {
				phoneLayout.setVisibility(View.INVISIBLE);
			} else {
				phoneLayout.setVisibility(View.VISIBLE);
				phoneText.setText(formatPhoneNumbers(phone));
			}
		} else {
			phoneLayout.setVisibility(View.VISIBLE);
			nameTitleLayout.setVisibility(View.VISIBLE);
			descriptionLayout.setVisibility(View.VISIBLE);
		}

	}

	private void loadUser() {
		UserInfo userInfo = new UserInfo();
		// The stored user record is read and copied into this activity and the application's
		// static fields, then cleared.
		userInfo.loadLastLoginUser();
		loginUserId = userInfo.userId;
		QuadevikApplication.loginUserId = loginUserId;

		uuId = userInfo.uuid;
		QuadevikApplication.loginUuid = uuId;
		userInfo.clear();

		// The membership row shows only for that exact user id; any other id, null included, hides
		// it.
		if (!"12345".equals(loginUserId)) {
			membershipLayout.setVisibility(View.INVISIBLE);
		} else {
			membershipLayout.setVisibility(View.VISIBLE);
		}

		LogUtils.logDebug(TAG, "XiCheDianXiangQingActivity_mStrUserID = "
				+ loginUserId + "、mStrUuId = ***");

		// A fresh empty list lets handleCouponsResult clear it without a null check. Because
		// onResume also calls this method, a resume drops any coupons already loaded.
		coupons = new ArrayList<Map<String, Object>>();
	}

	private void bindListeners() {
		// 查看头像事件
		avatarImage.setOnClickListener(new ShowHeadImageListener(this));
		// 关注事件
		followLayout.setOnClickListener(new ActionClickListener(this));
		// 举报事件
		reportLayout.setOnClickListener(new ComingSoonClickListener(this));
		// 分享事件
		shareLayout.setOnClickListener(new ComingSoonButtonClickListener(this));
		// 调取地图获取路线
		addressLayout.setOnClickListener(new OpenMapClickListener(this));
		// 拨打电话
		phoneLayout.setOnClickListener(new CallShopClickListener(this));
		// 跳转至会员卡主页面
		membershipLayout
				.setOnClickListener(new LoginRequiredClickListener(this));
		// 跳转至优惠券页面
		viewCouponLayout.setOnClickListener(new OpenCouponsClickListener(this));
	}

	private void requestShopDetail() {
		// Nothing is fetched for an unsupported city or without a network, so the views keep
		// whatever readIntentExtras set.
		if (isSupportCity && NetWorkUtil.isNetworkAvailable()) {// 判断网络是否可用
			String couponShopInfoUrl = UrlConstants.clxxBaseUrl
					+ UrlConstants.couponShopInfoPath;
			CarWashDetailTask carWashDetailTask = new CarWashDetailTask(
					context, couponShopInfoUrl, loginUserId, shopId,
					RequestParams2.apiVersion);
			carWashDetailTask.setLogTag(TAG);
			carWashDetailTask.setCallback(new ShowResultCallback(this));
			carWashDetailTask.execute("");
		}
	}
	
	/**
	 * Parses the follow/unfollow response. Code 0 with data 0 or 1 switches the follow views and
	 * shows a toast. Code 103 and unknown codes show the network-error toast, and 106 sends
	 * message 101 to handler. A response without a code key changes nothing, and JSON errors are
	 * only printed.
	 */
	void handleFollowResult(String result) {
		LogUtils.logDebug(TAG, "setAddOrDel()_result = " + result + ";");
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			LogUtils.logDebug(TAG, "未返回数据 ； ");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("code")) {
					int code = jsonObject.getInt("code");
					switch (code) {
					case 0:
						if (jsonObject.has("data")) {
							int status = jsonObject.getInt("data");
							LogUtils.logDebug(TAG, "PAGETAG_status = " + status
									+ ";");
							switch (status) {
							case 0:
								followImage.setBackgroundResource(R.drawable.love);
								followText.setText("关注");
								ToastUtils.showToast("已取消关注!");
								LogUtils.logDebug(TAG, "PAGETAG_status = " + status
										+ "已取消关注!;");
								break;
							case 1:
								followText.setText("已关注");
								followImage.setBackgroundResource(R.drawable.love_ed);
								ToastUtils.showToast("添加成功!");
								LogUtils.logDebug(TAG, "PAGETAG_status = " + status
										+ "添加成功!;");
								break;
							}
						}
						// 标记关注状态已变更
						com.quadevik.ToolUtils.StringUtils2.isReady = true;
						break;
					case 103:
						ToastUtils.showToastResId(R.string.NetWorkException);
						LogUtils.logDebug(TAG, "没有该洗车店!");
						break;
					case 106:
						handler.sendEmptyMessage(101);
						break;
					default:// 接口异常
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the shop detail response into fields. Only code 0 goes on to requestCoupons. Code 106
	 * sends message 101 to handler, 888 and 317 only log, and other codes and JSON errors leave
	 * the page unfilled.
	 */
	final void handleShopDetailResult(String result) {
		LogUtils.logDebug(TAG, "服务商详情结果：" + result);
		boolean isNullOrPlaceholder = StringUtils2
				.isNullOrPlaceholder(result);
		if (!isNullOrPlaceholder) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("code")) {
					int code = jsonObject.getInt("code");
					if (jsonObject.has("message")) {
						String message = jsonObject.getString("message");
						if (message == null) {
							message = "";
						}
						LogUtils.logDebug(TAG, "code = " + code
								+ ",获取数据: message = " + message + ";");
					}
					switch (code) {
					case 0:
						// 信息详情
						JSONObject infoDetailJson = jsonObject
								.optJSONObject("data");
						if (infoDetailJson.has("name")) {
							shopName = infoDetailJson.getString("name");
						}
						if (infoDetailJson.has("area")) {
							city = infoDetailJson.getString("area");
						}
						if (infoDetailJson.has("address")) {
							address = infoDetailJson.getString("address");
						}
						if (infoDetailJson.has("latitude")) {
							latitude = infoDetailJson.getString("latitude");
						}
						if (infoDetailJson.has("longitude")) {
							longitude = infoDetailJson.getString("longitude");
						}
						if (infoDetailJson.has("image")) {
							imageUrl = infoDetailJson.getString("image");
						}
						if (infoDetailJson.has("telephone")) {
							phone = infoDetailJson.getString("telephone");
						}
						if (infoDetailJson.has("shopPoint")) {
							shopPoint = infoDetailJson.getString("shopPoint");
						}
						if (infoDetailJson.has("workBegintime")) {
							// Empty and placeholder times both become "", which showShopInfo reads
							// as no working hours.
							workBeginTime = infoDetailJson
									.getString("workBegintime") == null ? ""
									: StringUtils2
											.isNullOrPlaceholder(infoDetailJson
													.getString("workBegintime")) ? "" : infoDetailJson
											.getString("workBegintime");
						}
						if (infoDetailJson.has("workEndtime")) {
							workEndTime = infoDetailJson.getString("workEndtime") == null ? ""
									: StringUtils2
											.isNullOrPlaceholder(infoDetailJson
													.getString("workEndtime")) ? ""
											: infoDetailJson
													.getString("workEndtime");
						}
						if (infoDetailJson.has("isAttention")) {
							isAttention = infoDetailJson
									.getString("isAttention") == null ? 0
									: infoDetailJson.getInt("isAttention");
						}

						// Every field showShopInfo reads is filled in above, so the coupon request,
						// or the direct render when prices came from the extras, must come last.
						requestCoupons(shopId, carType + "");
						break;

					case 106:
						handler.sendEmptyMessage(101);
						break;

					case 888:// 后台数据异常
						LogUtils.logDebug(TAG, "code = " + code + ",后台数据异常");
						break;

					case 317:
						LogUtils.logDebug(TAG, "code = " + code + ",没有要找到服务商!");
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求优惠卷
	 */
	private void requestCoupons(String couponShopId, String xiCheLeiXing) {
		String couponShopServicePath = UrlConstants.couponShopServicePath;
		// If the intent gave both prices, for example "39" and "19", the page renders at once
		// without a request. If either price is missing, the coupon list supplies them and
		// rendering waits for its result. With no network, nothing renders.
		if (StringUtils2.isNullOrPlaceholder(originalPrice)
				|| StringUtils2.isNullOrPlaceholder(currentPrice)) {// 调用接口
			if (NetWorkUtil.isNetworkAvailable()) {// 判断网络是否可用
				String couponUrl = UrlConstants.clxxBaseUrl
						+ couponShopServicePath;
				CouponListTask couponListTask = new CouponListTask(context,
						couponUrl, couponShopId, xiCheLeiXing, loginUserId, uuId);
				LogUtils.logDebug(TAG, "洗车店ID" + couponShopId);
				LogUtils.logDebug(TAG, "服务类型：" + xiCheLeiXing);
				couponListTask.setCallback(new HeadImageResultListener(this));
				couponListTask.execute("");
			}
		} else {// 不调用接口
			showShopInfo();
		}

	}

	private List<Map<String, Object>> coupons = null;
	/** 处理优惠卷请求的结果 */
	final void handleCouponsResult(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {
			LogUtils.logDebug(TAG, "联网参数错误;");
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (!jsonObject.has("code")) {
					LogUtils.logDebug(TAG, "数据异常!");
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					// Only codes 0 and 110 render the page, and 110 also warns about expired
					// coupons. Codes 888 and 102 only log, and other codes are ignored, so the
					// views stay as they were.
					int code = jsonObject.getInt("code");
					JSONArray couponsJsonArray;
					switch (code) {
					case 0:
						couponsJsonArray = jsonObject.optJSONObject(
								"data").optJSONArray("coupons");
						// 清空
						coupons.clear();
						coupons = JsonUtils
								.parseJsonArray(couponsJsonArray.toString()
										.trim());
						showShopInfo();

						break;
					case 110:// 有过期的优惠券
						couponsJsonArray = jsonObject.optJSONObject(
								"data").optJSONArray("coupons");
						// 清空
						coupons.clear();
						coupons = JsonUtils
								.parseJsonArray(couponsJsonArray.toString()
										.trim());
						ToastUtils.showToast("有过期的优惠券!");
						LogUtils.logDebug(TAG, "code = " + code + ",有过期的优惠券!");
						showShopInfo();
						break;
					case 888:// 后台数据异常
						LogUtils.logDebug(TAG, "code = " + code + ",后台数据异常");
						break;

					case 102:// 优惠券不存在
						LogUtils.logDebug(TAG, "code = " + code + ",优惠券不存在");
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills the views from the parsed fields. When coupons exist, the first coupon's origPrice and
	 * price replace any prices taken from the intent.
	 */
	private void showShopInfo() {
		if (coupons != null && coupons.size() > 0) {
			originalPrice = coupons.get(0).get("origPrice").toString().trim();
			currentPrice = coupons.get(0).get("price").toString().trim();
		}
		LogUtils.logDebug(TAG, "加载数据");
		titleTextView.setText(shopName);
		shopNameText.setText(shopName);
		couponShopNameText.setText(shopName);
		
		if (StringUtils2.isNullOrPlaceholder(workEndTime)) {
			businessHoursText.setText("工作时间：" + "请拨打本店服务电话！");
		} else {
			// Drops the last three characters of each time, so "08:30:00" becomes "08:30". The
			// fields are changed in place.
			workBeginTime = workBeginTime.substring(0,
					workBeginTime.length() - 3);
			workEndTime = workEndTime
					.substring(0, workEndTime.length() - 3);
			businessHoursText.setText("工作时间：" + workBeginTime + " ~ "
					+ workEndTime);
		}

		// shopPoint must hold an integer string here. DistanceLevelUtil turns it into the level
		// that picks the star icon.
		int distanceLevel = DistanceLevelUtil.getDistanceLevel(Integer
				.valueOf(shopPoint));

		// 加载星级图标
		DistanceLevelUtil.setLevelStarIcon(distanceLevel, ratingImage);

		switch (isAttention) {
		case 0:
			followImage.setBackgroundResource(R.drawable.love);
			followText.setText("关注");
			LogUtils.logDebug(TAG, "PAGETAG_status = " + isAttention
					+ "未关注!;");
			break;
		case 1:
			followText.setText("已关注");
			followImage.setBackgroundResource(R.drawable.love_ed);
			LogUtils.logDebug(TAG, "PAGETAG_status = " + isAttention
					+ "已关注!;");
			break;
		}

		addressText.setText(city + address);
		// The formatted phone is stored back. An empty result removes the row with GONE, and the
		// text is set either way.
		phone = formatPhoneNumbers(phone);
		if (StringUtils2.isNullOrPlaceholder(phone)) {
			phoneLayout.setVisibility(View.GONE);
		}

		phoneText.setText(phone);

		// Everything from the first dot on is cut, so "39.00" becomes "39".
		if (originalPrice.contains(".")) {
			int indexOf = originalPrice.indexOf(".");
			originalPrice = originalPrice.substring(0, indexOf);
		}

		originalPriceView.setText("原价  ￥" + originalPrice);
		originalPriceView.getPaint().setAntiAlias(true);// 抗锯齿
		// setFlags replaces the paint flags with strike-through plus anti-aliasing, which also
		// covers the setAntiAlias call above.
		originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线

		// 加载服务商头像
		if ("0".equals(imageUrl)
				|| StringUtils2.isNullOrPlaceholder(imageUrl)) {
			avatarImage.setBackgroundResource(R.drawable.bg_default_4s);
			LogUtils.logDebug(TAG, "没有图片;");
		} else {
			// Without a network the avatar stays as it was; no default image is set.
			if (NetWorkUtil.isNetworkAvailable()) {// 判断网络是否可用
				com.quadevik.image.ImageLoader.getInstance().display(imageUrl, avatarImage, null,
						false);
				LogUtils.logDebug(TAG, "加载头像");
			}
		}
		// 加载车类型图标
		showCarTypeIcon();
		if (currentPrice.contains(".")) {
			int indexOf = currentPrice.indexOf(".");
			currentPrice = currentPrice.substring(0, indexOf);
		}

		// An empty current price shows no digits. Otherwise, "25.5" cut to "25" becomes 25 for
		// updateCouponNumber.
		if (currentPrice.length() > 0) {
			int couponNumber = Integer.valueOf(currentPrice).intValue();
			updateCouponNumber(couponNumber);
		}

	}

	/**
	 * Turns spaces, full-width commas and pipes into commas, then drops one trailing comma. For
	 * example, "0571 8888|" becomes "0571,8888," and then "0571,8888". Null or placeholder input
	 * returns "".
	 */
	final String formatPhoneNumbers(String strPhone) {
		String phone = "";
		LogUtils.logDebugFor(this, "myPhone()_strPhone【 = " + strPhone + "】;");

		if (!StringUtils2.isNullOrPlaceholder(strPhone)) {
			phone = strPhone.replace(" ", ",").replace("，", ",")
					.replace("|", ",");
			LogUtils.logDebugFor(this, "myPhone()_phone123124 = " + phone
					+ ";");
			if (phone.endsWith(",")) {
				phone = phone.substring(0, phone.length() - 1);
			}
			LogUtils.logDebugFor(this, "myPhone()_phone**** = " + phone + ";");
		}
		return phone;
	}

	/**
	 * Odd types get the blue background and even types the red one. Values outside 1 to 6 leave
	 * both views unchanged.
	 */
	private void showCarTypeIcon() {
		// 加载车类型图标
		switch (carType) {
		case 1:// 轿车普洗
			carTypeImage.setBackgroundResource(R.drawable.jiaoche_p);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 2:// 轿车精洗
			carTypeImage.setBackgroundResource(R.drawable.jiaoche_j);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 3:// suv普洗
			carTypeImage.setBackgroundResource(R.drawable.suv_p);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 4:// suv精洗
			carTypeImage.setBackgroundResource(R.drawable.suv_j);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 5:// 商务车普洗
			carTypeImage.setBackgroundResource(R.drawable.shangwuche_p);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 6:// 商务车精洗
			carTypeImage.setBackgroundResource(R.drawable.shangwuche_j);
			carTypeLayout.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		}
	}

	/** 用数字图片显示优惠价 */
	private void updateCouponNumber(int couponNumber) {
		// Below 10 the tens image shows a zero, so 7 appears as 07 in large digits and the
		// hundreds image is removed.
		if (couponNumber < 10) {// 如果优惠券的数字是小于10的
			int numberOfPlaces = couponNumber % 10;// 个位
			couponHundredsImage.setVisibility(View.GONE);
			setLargeDigitImage(0, couponTensImage);
			setLargeDigitImage(numberOfPlaces, couponOnesImage);
		} else if (10 <= couponNumber && couponNumber < 100) {// 如果优惠券的数字是大于等于10并且小于100的
			int numberOfPlaces = couponNumber / 10;// 十位
			int numberOfDigits = couponNumber % 10;// 个位
			couponHundredsImage.setVisibility(View.GONE);
			setLargeDigitImage(numberOfPlaces, couponTensImage);
			LogUtils.logDebug("12345", "大数字-十位：" + numberOfPlaces);
			setLargeDigitImage(numberOfDigits, couponOnesImage);
			LogUtils.logDebug("12345", "大数字-个位：" + numberOfDigits);
		} else {// 如果优惠券的数字是大于等于100
			// From 100 up, all three places use small digits, so 128 gives 1, 2 and 8. At 1000 or
			// more the hundreds value exceeds 9, matches no case, and that image keeps its old
			// background.
			couponHundredsImage.setVisibility(View.VISIBLE);
			int numberOfHundreds;// 百位
			int numberOfTens;// 十位
			int numberOfDigits;// 个位
			numberOfHundreds = couponNumber / 100;
			numberOfTens = (couponNumber / 10) % 10;
			numberOfDigits = couponNumber % 10;
			setSmallDigitImage(numberOfHundreds, couponHundredsImage);
			LogUtils.logDebug("12345", "小数字-百位：" + numberOfHundreds);
			setSmallDigitImage(numberOfTens, couponTensImage);
			LogUtils.logDebug("12345", "小数字-十位：" + numberOfTens);
			setSmallDigitImage(numberOfDigits, couponOnesImage);
			LogUtils.logDebug("12345", "小数字-个位：" + numberOfDigits);
		}
	}

	/**
	 * Maps 0 to 9 to the large digit drawables; any other value leaves the view's background
	 * unchanged.
	 */
	private void setLargeDigitImage(int digit, View view) {
		switch (digit) {
		case 0:
			view.setBackgroundResource(R.drawable.coupon_zero);
			break;

		case 1:
			view.setBackgroundResource(R.drawable.coupon_one);
			break;

		case 2:
			view.setBackgroundResource(R.drawable.coupon_two);
			break;

		case 3:
			view.setBackgroundResource(R.drawable.coupon_three);
			break;

		case 4:
			view.setBackgroundResource(R.drawable.coupon_four);
			break;

		case 5:
			view.setBackgroundResource(R.drawable.coupon_five);
			break;

		case 6:
			view.setBackgroundResource(R.drawable.coupon_six);
			break;

		case 7:
			view.setBackgroundResource(R.drawable.coupon_seven);
			break;

		case 8:
			view.setBackgroundResource(R.drawable.coupon_eight);
			break;

		case 9:
			view.setBackgroundResource(R.drawable.coupon_nine);
			break;

		}
	}

	/**
	 * Uses the same mapping with the small drawables, for when all three places are shown.
	 */
	private void setSmallDigitImage(int digit, View view) {
		switch (digit) {
		case 0:
			view.setBackgroundResource(R.drawable.coupon_zero_small);
			break;

		case 1:
			view.setBackgroundResource(R.drawable.coupon_one_small);
			break;

		case 2:
			view.setBackgroundResource(R.drawable.coupon_two_small);
			break;

		case 3:
			view.setBackgroundResource(R.drawable.coupon_three_small);
			break;

		case 4:
			view.setBackgroundResource(R.drawable.coupon_four_small);
			break;

		case 5:
			view.setBackgroundResource(R.drawable.coupon_five_small);
			break;

		case 6:
			view.setBackgroundResource(R.drawable.coupon_six_small);
			break;

		case 7:
			view.setBackgroundResource(R.drawable.coupon_seven_small);
			break;

		case 8:
			view.setBackgroundResource(R.drawable.coupon_eight_small);
			break;

		case 9:
			view.setBackgroundResource(R.drawable.coupon_nine_small);
			break;

		}
	}


}
