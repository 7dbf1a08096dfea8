/*
 * Handles the order-info reply for the detail screen. It sets the final title, parses the JSON
 * body, and copies each key present under data into the activity's shared orderInfo, sometimes
 * under another field name. It then calls showOrderDetail to render the result. A missing code
 * counts as success, a non-zero code brings a network-error toast, and a successful reply without
 * data leaves the content hidden with no message; keys absent from data leave their fields
 * untouched.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情信息任务
 * @ com.quadevik.activity.DingDanXiangQing
 */

class OrderDetailTask extends BaseHttpTask
{
	//全局类
	final DingDanXiangQingItemActivity activity;
	
	OrderDetailTask(final DingDanXiangQingItemActivity activity, final Context context, final String urlPath, final Map<?, ?> jsonObject, final boolean showProgressDialog)
	{
		super(context, urlPath, jsonObject, showProgressDialog);
		this.activity = activity;
	}
	//结果处理
	@Override
	protected void onResult(String result) 
	{
		// The title changes even when the response is empty or fails. The content only becomes
		// visible through showOrderDetail.
		this.activity.titleText.setText("订单详情");
		// A result that StringUtils2.isNullOrPlaceholder rejects gets no toast, so the screen
		// stays on the new title with its content hidden.
		if (!StringUtils2.isNullOrPlaceholder(result))
		{
			try
			{
				JSONObject object = new JSONObject(result);
				// Defaults to 0, so a reply with no code is handled as success; SubmitAssessTask
				// uses -1 instead.
				int resultCode = 0;
				if (object.has("code"))
				{
					resultCode = object.getInt("code");
				}
				switch(resultCode)
				{
					case 0://请求成功
						// With code 0 but no data object, nothing is rendered and no message
						// appears.
						if (object.has("data"))
						{
							// getJSONObject throws if data is not an object, which reaches the
							// catch below.
							JSONObject data = object.getJSONObject("data");
							if (data.has("id"))
							{
								// getLong, getInt and getDouble throw JSONException for values
								// that are not numbers or numeric strings, which stops the copy at
								// that key and skips showOrderDetail.
								this.activity.orderInfo.orderId = data.getLong("id");
							}
							if (data.has("activityId"))
							{
								this.activity.orderInfo.activityId = data.getLong("activityId");
							}
							if (data.has("serviceId"))
							{
								this.activity.orderInfo.serviceId = data.getLong("serviceId");
							}
							if (data.has("orderName"))
							{
								this.activity.orderInfo.serviceName = data.getString("orderName");
							}
							if (data.has("price"))
							{
								// Read as a double, so an integer price such as 30 is stored as
								// 30.0.
								this.activity.orderInfo.price = data.getDouble("price");//乐通价
							}
							if (data.has("accountName"))
							{
								this.activity.orderInfo.accountName = data.getString("accountName");
							}
							// Several keys go into fields with other names, and showOrderDetail reads
							// them by these field names. Renaming on one side must be matched on
							// the other.
							if (data.has("runningId"))
							{
								this.activity.orderInfo.orderNumber = data.getString("runningId");
							}
							if (data.has("number"))
							{
								this.activity.orderInfo.couponNumber = data.getString("number");
							}
							if (data.has("createdAt"))
							{
								this.activity.orderInfo.orderTime = data.getString("createdAt");// 下单时间
							}
							// "status" goes to orderState, but showOrderDetail's status switch uses the
							// value from "orderStatus".
							if (data.has("status"))
							{
								this.activity.orderInfo.orderState = data.getInt("status");
							}
							if (data.has("userId"))
							{
								this.activity.orderInfo.userId = data.getLong("userId");
							}
							if (data.has("beginTime"))
							{
								this.activity.orderInfo.beginTime = data.getString("beginTime");
							}
							if (data.has("endTime"))
							{
								this.activity.orderInfo.endTime = data.getString("endTime");
							}
							if (data.has("name"))
							{
								this.activity.orderInfo.companyName = data.getString("name");
							}
							if (data.has("useBeginTime"))
							{
								this.activity.orderInfo.useBeginTime = data.getString("useBeginTime");// 有效期始
							}
							if (data.has("useEndTime"))
							{
								this.activity.orderInfo.useEndTime = data.getString("useEndTime");// 有效期至
							}
							if (data.has("phone"))
							{
								this.activity.orderInfo.phone = data.getString("phone");
							}
							if (data.has("distince"))
							{
								this.activity.orderInfo.distance = data.getString("distince");
							}
							if (data.has("address"))
							{
								this.activity.orderInfo.shopAddress = data.getString("address");
							}
							if (data.has("city"))
							{
								this.activity.orderInfo.shopCity = data.getString("city");
							}
							if (data.has("orderStatus"))
							{
								this.activity.orderInfo.status = data.getInt("orderStatus");
							}
							if (data.has("overStatus"))
							{
								this.activity.orderInfo.offlineState = data.getInt("overStatus");
							}
							if (data.has("assessStatus"))
							{
								this.activity.orderInfo.assessStatus = data.getInt("assessStatus");
							}
							if (data.has("info"))
							{
								this.activity.orderInfo.serviceContent = data.getString("info");
							}
							if (data.has("shopId"))
							{
								// Stored in orderInfo.shopId, apart from the activity's own shopId
								// field read from the intent.
								this.activity.orderInfo.shopId = data.getString("shopId");
							}
							if (data.has("latitude"))
							{
								// Latitude and longitude are stored as strings, with no numeric
								// check.
								this.activity.orderInfo.shopLatitude = data.getString("latitude");
							}
							if (data.has("longitude"))
							{
								this.activity.orderInfo.shopLongitude = data.getString("longitude");
							}
							// Called only once every present key has been copied, so rendering
							// sees the whole reply.
							this.activity.showOrderDetail();
						}
					break;
					default:
						// Any non-zero code gets the network-error toast and leaves the content
						// hidden.
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
				}
			}catch (Exception jsonException) 
			{
				// Catches every Exception, including those from showOrderDetail, and reports each one
				// as a network error.
				ToastUtils.showToastResId(R.string.NetWorkException);
				jsonException.printStackTrace();
			}
		}
	}

}
