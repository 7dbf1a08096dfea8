/*
 * Order request used by requestPayOrder: onOrderResponse stores the order on the activity, then
 * starts the payment its payType names: "1" through unregisterReceivers for Alipay, and "2"
 * through WXContents.weChatPay when data is non-null. Any other payType stops after storing.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.wxapi.WXContents;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求支付订单的任务
 */
class CreateOrderTask extends BaseOrderTask {
	final ChongZhiActivity activity;
	private final String payType;

	CreateOrderTask(ChongZhiActivity activity, Context context, Map<String, Object> paramsMap, String payType) {
		super(context, paramsMap);
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void start() {
		ToastUtils.showToastResId(R.string.NetWorkException);// 没有网络连接
	}

	@Override
	protected void onOrderResponse(OrderInfo orderInfo, JSONObject data) {
		activity.orderInfo = orderInfo;
		if ("1".equals(payType)) {
			activity.unregisterReceivers();
		} else if ("2".equals(payType)) {
			if (data != null) {
				WXContents.weChatPay(activity.api, data);// 请求微信支付
			}
		}
	}
}
