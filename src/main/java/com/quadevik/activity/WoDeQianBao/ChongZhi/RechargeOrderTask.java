/*
 * Parses the order-creation reply for a BaseOrderTask: a code-0 reply carrying a data object
 * becomes an OrderInfo, passed to onOrderResponse along with the optional wechatResponse object,
 * and every other outcome calls owner.start() instead.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单 HTTP 任务 —— 下单成功后回调 {@link BaseOrderTask#onOrderResponse}。
 */
class RechargeOrderTask extends BaseHttpTask {
	final BaseOrderTask owner;

	RechargeOrderTask(BaseOrderTask owner, Context context, String uri,
			Map<String, Object> params, boolean showDialog) {
		super(context, uri, params, showDialog);
		this.owner = owner;
	}

	@Override
	protected void onResult(String response) {
		boolean ok = false;
		OrderInfo orderInfo = null;
		JSONObject wechatResponse = null;
		if (!StringUtils2.isNullOrPlaceholder(response)) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				// A missing code is read as -1, so only code 0 can lead to success.
				switch (json.has("code") ? json.getInt("code") : -1) {
				case 0:
					orderInfo = new OrderInfo();
					JSONObject dataJson = new JSONObject();
					// Success needs a data object here: code 0 without data leaves ok false and
					// ends in owner.start().
					if (json.has("data")) {
						dataJson = json.getJSONObject("data");
						// Keys are copied only when present; a wrongly typed value throws and
						// turns the reply into a failure.
						if (dataJson.has("id"))
							orderInfo.setOrderId(dataJson.getLong("id"));
						if (dataJson.has("userId"))
							orderInfo.setPayTime(dataJson.getLong("userId"));
						if (dataJson.has("runningId"))
							orderInfo.setTradeNo(dataJson.getString("runningId"));
						if (dataJson.has("price"))
							orderInfo.setPrice(dataJson.getDouble("price"));
						if (dataJson.has("accountName"))
							orderInfo.setEmail(dataJson.getString("accountName"));
						if (dataJson.has("createdAt"))
							orderInfo.setBody(dataJson.getString("createdAt"));
						if (dataJson.has("orderName"))
							orderInfo.setSubject(dataJson.getString("orderName"));
						if (dataJson.has("type"))
							orderInfo.setPayMethod(dataJson.getInt("type"));
						if (dataJson.has("status"))
							orderInfo.setPayStatus(dataJson.getInt("status"));
						if (dataJson.has("appCallBackUrl"))
							orderInfo.setNotifyUrl(dataJson.getString("appCallBackUrl"));
						if (dataJson.has("webCallBackUrl"))
							orderInfo.setReturnUrl(dataJson.getString("webCallBackUrl"));
						// ok is set before wechatResponse is read, but if getJSONObject then
						// throws, the catch resets ok to false.
						ok = true;
						if (dataJson.has("wechatResponse"))
							wechatResponse = dataJson.getJSONObject("wechatResponse");
					}
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ok = false;
			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
		}
		// On success wechatResponse is null whenever the data object lacked that key.
		if (ok)
			this.owner.onOrderResponse(orderInfo, wechatResponse);
		else
			this.owner.start();
	}
}
