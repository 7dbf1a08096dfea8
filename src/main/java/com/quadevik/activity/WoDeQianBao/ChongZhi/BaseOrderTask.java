/*
 * Base for order requests: construction runs prepare, which does nothing here, then reset, which
 * at once launches RechargeOrderTask against UrlConfig.mobileUrlAlt plus UrlConfig.payPath with
 * the inherited params and this instance as its first argument. Subclasses act on the returned
 * order in onOrderResponse.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.ApiRequest;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseOrderTask extends ApiRequest {

	public BaseOrderTask(Context context, Map<String, Object> paramsMap) {
		super(context, paramsMap);
		prepare();
		reset();
	}

	@Override
	protected void prepare() {

	}

	@Override
	protected void reset() {
		// 获取支付的地址
		String Url = UrlConfig.mobileUrlAlt + UrlConfig.payPath;
		new RechargeOrderTask(BaseOrderTask.this, context, Url, params, false).execute(new String[] { "" });
	}

	abstract protected void onOrderResponse(OrderInfo orderInfo, JSONObject data);

	@Override
	protected boolean onUploaded(String jsonString) {
		return false;
	}

	@Override
	public void execute2(String... params) {

	}

	@Override
	public void onError(int errno) {

	}

}
