/*
 * Parses the product detail response, copies its fields onto the activity, then shows the content
 * and calls updateViews. Shop name, address, distance, prices, title, images, phone, dates, sale
 * status, service type, pay type and purchase counts are each copied only when their key exists,
 * so an absent key leaves the earlier value in place. The buy, share, comment and service list
 * click handlers later read the fields filled here. The "listOne" array fills at most two related
 * service rows through bindServiceItem.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情请求任务
 */
class ProductDetailRequest extends BaseHttpTask {
	final ShangPinXiangQingActivity activity;

	ProductDetailRequest(
			final ShangPinXiangQingActivity activity,
			Context context, String url, Map<String, Object> paramMap,
			boolean showLoading) {
		super(context, url, paramMap, showLoading);
		this.activity = activity;
	}

	/**
	 * Binds the product detail response to the activity. A "code" of 0 reveals the content; any
	 * other code shows the network toast; a response with no "code" key changes nothing but the
	 * title. Any parse or view exception is printed, hides the content, shows the network toast
	 * and skips everything after it.
	 */
	@Override
	protected void onResult(String result) {
		activity.titleText.setText("商品详情");
		LogUtils.logDebug(activity.TAG, "result = " + result);
		// Content is hidden first, and only a code 0 response makes it visible again; an exception
		// after that point hides it once more.
		activity.scrollView.setVisibility(View.GONE);
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.has("code")) {
					if (obj.getInt("code") == 0) {
						activity.scrollView.setVisibility(View.VISIBLE);
						activity.shareImage.setVisibility(View.VISIBLE);
						if (obj.has("data")) {
							JSONObject object = obj.getJSONObject("data");
							if (object.has("shopName")) {
								activity.shopName = object.getString("shopName");
							}

							if (object.has("address")) {
								activity.shopAddress = object.getString("address");
							}
							if (object.has("distence")) {
								activity.distance = object.getString("distence");
							}

							// 一公里及以上按公里显示，否则换算成米
							if (object.has("distence")) {
								try {
									double ds = Double.parseDouble(activity.distance);
									if (ds >= 1) {
										activity.distance = activity.priceFormat.format(ds) + "km";
									} else {
										DecimalFormat format = new DecimalFormat("###");
										String str = format.format(ds * 1000) + "m";
										activity.distance = str;
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
							if (object.has("info")) {
								activity.serviceInfo = object.getString("info");
							}
							if (object.has("price")) {
								// Both prices go through trimZeros, and newPrice also ends up in
								// shareDesc below.
								activity.newPrice = ShangPinXiangQingActivity.trimZeros(object.getString("price").toString());
							}
							if (object.has("origPrice")) {
								activity.oldPrice = ShangPinXiangQingActivity.trimZeros(object.getString("origPrice").toString());
							}
							if (object.has("title")) {
								activity.goodsTitle = object.getString("title");
							}
							if (object.has("popularity")) {
								activity.popularity = object.getInt("popularity");
							}
							if (object.has("pic")) {
								activity.productImageUrl = object.getString("pic");
							}
							// "pic" 可能是以分号分隔的两个地址
							activity.commentPicUrl = activity.productImageUrl;
							// Example: "a;b" gives commentPicUrl "a" and productImageUrl "b". "a;"
							// splits into one element, so both fields keep "a;". Without a
							// semicolon, both fields hold the same URL.
							if (activity.productImageUrl.contains(";")) {
								activity.picUrls = activity.productImageUrl.split(";");
								if (activity.picUrls.length >= 2) {
									activity.commentPicUrl = activity.picUrls[0];
									activity.productImageUrl = activity.picUrls[1];
								}
							}
							if (object.has("pics")) {
								JSONArray array = object.getJSONArray("pics");
								// Only the first entry's "url" becomes serviceImageUrl, and later
								// entries are ignored.
								if (array != null && array.length() > 0) {
									JSONObject object2 = (JSONObject) array.get(0);
									if (object2.has("url")) {
										activity.serviceImageUrl = object2.getString("url");
									}
								}
							}
							if (object.has("phone")) {
								activity.shopPhone = object.getString("phone");
							}
							if (object.has("useBeginTime")) {
								activity.startTime = object.getString("useBeginTime");
							}
							if (object.has("useEndTime")) {
								activity.endTime = object.getString("useEndTime");
							}
							if (object.has("expireStatus")) {
								activity.saleStatus = object.getLong("expireStatus");
							}
							if (object.has("serviceType")) {
								activity.payServiceType = object.getInt("serviceType");
							}
							if (object.has("quadevikPayType")) {
								activity.payType = object.getString("quadevikPayType");
								// "1" hides storePayText and any other value shows it; a missing
								// key leaves its visibility unchanged.
								if ("1".equals(activity.payType)) {
									activity.storePayText.setVisibility(View.GONE);
								} else {
									activity.storePayText.setVisibility(View.VISIBLE);
								}
							}

							if (object.has("limitBuy")) {
								activity.limitBuyCount = object.getInt("limitBuy");
							}
							if (object.has("buyCount")) {
								activity.userBuyCount = object.getInt("buyCount");
							}
							// This is built after title and price are parsed, so it uses this
							// response's values, or the earlier ones when a key was missing.
							activity.shareDesc = activity.goodsTitle + " " + activity.newPrice + "元";
							if (object.has("listOne")) {
								JSONArray shopArray = object
										.getJSONArray("listOne");
								List<Map<String, Object>> listValues = new ArrayList<Map<String, Object>>();
								// Each entry keeps only the keys it has, all read as strings,
								// including popularity, which the main object reads as an int.
								for (int i = 0; i < shopArray.length(); i++) {
									JSONObject shopObj = shopArray.getJSONObject(i);
									Map<String, Object> item = new HashMap<String, Object>();
									if (shopObj.has("activityName")) {
										item.put("activityName", shopObj.getString("activityName"));
									}
									if (shopObj.has("id")) {
										item.put("id", shopObj.getString("id"));
									}
									if (shopObj.has("origPrice")) {
										item.put("origPrice", shopObj.getString("origPrice"));
									}
									if (shopObj.has("pic")) {
										item.put("pic", shopObj.getString("pic"));
									}
									if (shopObj.has("popularity")) {
										item.put("popularity", shopObj.getString("popularity"));
									}
									if (shopObj.has("price")) {
										item.put("price", shopObj.getString("price"));
									}
									if (shopObj.has("title")) {
										item.put("title", shopObj.getString("title"));
									}
									if (shopObj.has("info")) {
										item.put("info", shopObj.getString("info"));
									}
									if (shopObj.has("serviceType")) {
										item.put("serviceType", shopObj.getString("serviceType"));
									}
									listValues.add(item);
								}
								if (listValues != null && listValues.size() != 0) {
									// One entry hides the second row, the divider and the more
									// link. Two entries bind both rows and show the more link.
									// Three or more entries match no case, so no row is bound
									// here.
									switch (listValues.size()) {
									case 1:
										activity.serviceItem2View.setVisibility(View.GONE);
										activity.findViewById(R.id.activity_shang_pin_xiang_qing_line)
												.setVisibility(View.GONE);
										activity.bindServiceItem(0, listValues);
										activity.moreLayout.setVisibility(View.GONE);
										break;
									case 2:
										activity.bindServiceItem(0, listValues);
										activity.bindServiceItem(1, listValues);
										activity.moreLayout.setVisibility(View.VISIBLE);
										break;
									default:
										break;
									}
									LogUtils.logDebug(activity.TAG, "list.size() = " + listValues.size());
								} else {
									// An empty listOne hides the other services section and the
									// more link, while a missing listOne hides only the section.
									activity.otherServicesLayout.setVisibility(View.GONE);
									activity.moreLayout.setVisibility(View.GONE);
								}

							} else {
								activity.otherServicesLayout.setVisibility(View.GONE);
							}
							// This runs only when "data" is present, after every field above has
							// been set.
							activity.updateViews();

						}
					} else {
						// A nonzero code leaves the content hidden.
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The content is hidden again in case the failure came after code 0 made it
				// visible.
				activity.scrollView.setVisibility(View.GONE);
				ToastUtils.showToastResId(R.string.NetWorkException);
			}
		}

	}

}
