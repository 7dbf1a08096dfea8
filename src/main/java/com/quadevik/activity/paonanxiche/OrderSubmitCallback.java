/*
 * Handles the server reply to an order submission. Code 0 records the order locally, then by
 * payType starts WeChat pay (5), Alipay (4) or, for any other type, opens the order detail; each
 * known error code shows its own toast, 9002032 also reloads the user's last order, and unknown
 * codes show a generic error.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.net.ResultCallback;
import com.quadevik.wxapi.WXContents;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback implements ResultCallback {

	private final String payMethod;
	final OrderActivity activity;

	OrderSubmitCallback(final OrderActivity activity, final String payMethod) {
		this.activity = activity;
		this.payMethod = payMethod;
	}

	@Override
	public void onResult(final String result) {
		if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(result)) {
			try {
				final JSONObject resultObj = new JSONObject(result);
				switch (resultObj.getInt("code")) {
				case 0: {
					// A missing data object becomes an empty one, so orderId stays null and no
					// payment payload is found.
					JSONObject data = new JSONObject();
					if (resultObj.has("data")) {
						data = resultObj.getJSONObject("data");
					}
					String orderId = null;
					if (data.has("orderId")) {
						orderId = data.getString("orderId");
						// The order id is kept in this static field so PayResultHandler can open
						// it after Alipay reports success; that handler clears it afterwards.
						QuadevikApplication.appVersionName = orderId;
					}

					if (activity.userStore == null) {
						activity.userStore = new UserInfo();
						activity.userStore.loadLastLoginUser();
					}

					DensityUtils.setCarPlateNum(activity, activity.userStore.phone, payMethod);

					// Saves order id, phone and status 1000 as the last order, the record
					// OrderCreateCallback later compares.
					DensityUtils.saveLastOrder(activity, orderId, DensityUtils.getUserPhone(activity), "1000");

					// If the expected payment payload is absent, payType 5 or 4 does nothing
					// further.
					if (activity.payType == 5) {
						if (data.has("wechatResponse")) {
							WXContents.weChatPay(activity.api, data.getJSONObject("wechatResponse"));
						}
					} else if (activity.payType == 4) {
						if (data.has("alipayResponse")) {
							activity.startAlipay(orderId, data.getJSONObject("alipayResponse"));
						}
					} else {
						activity.openOrderDetail(orderId);
					}
				}
					break;
				case 9002002: {
					ToastUtils.showToast("当前用户存在订单");
				}
					break;
				case 9002018: {
					ToastUtils.showToast("服务状态异常");
				}
					break;
				case 9002031: {
					ToastUtils.showToast("当前区域服务不可用");
				}
					break;
				case 9002032: {
					ToastUtils.showToast("车辆存在进行中订单");
					if (activity.userStore == null) {
						activity.userStore = new UserInfo();
						activity.userStore.loadLastLoginUser();
					}
					activity.queryLastOrder(activity.userStore.userId);
				}
					break;
				case 9002059: {
					ToastUtils.showToast("用户首单免费优惠已使用");
				}
					break;
				case 9002067: {
					ToastUtils.showToast("该用户没有可用红包");
				}
					break;
				case 9002069: {
					ToastUtils.showToast("无效体验劵");
				}
					break;
				default:
					ToastUtils.showToast("请求异常");
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
