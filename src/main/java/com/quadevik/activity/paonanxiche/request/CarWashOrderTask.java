/*
 * Sends one car-wash order request for a CarWashOrderLoader and passes the raw response string
 * back to that loader's callback.
 */
package com.quadevik.activity.paonanxiche.request;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.paonanxiche.base.ReqHeaderBean;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

class CarWashOrderTask extends BaseHttpTask {

	final CarWashOrderLoader loader;
	CarWashOrderTask(CarWashOrderLoader loader, Context context, boolean showDialog) {
		super(context, showDialog);
		this.loader = loader;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		String command = UrlConfig.mobileUrlAlt + QuadevikApplication.getInstance().getResources().getString(R.string.carwashorder_url);
		Map<String , Object> parm = new HashMap<String, Object>();
		// The loader's JSON object goes out as text under "order", and the header JSON built for
		// the same command goes out as text under "common".
		parm.put("order", loader.params.toString());
		parm.put("common", new ReqHeaderBean(command, loader.context).getReqHeaderJson().toString());
		parm.put("clientId", QuadevikApplication.userName);
		super.setRequest(command, parm);
	}

	@Override
	protected void onResult(String result) {
		loader.callback.onResult(result);
		// After the result is delivered once, the loader's callback is cleared.
		loader.callback = null;
	}
	
	

}
