/*
 * Base for a request that fetches recharge order info as soon as it is built, and hands the parsed
 * RechargeInfo to a subclass through onRechargeInfo when the reply succeeds.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class RechargeBaseTask extends ApiRequest {

	 public RechargeBaseTask(Context context, Map<String, Object> aMap){
		 super(context, aMap);
		 // Both overrides run from this constructor, so a subclass override sees its own fields
		 // before their initializers have run.
		 prepare();
		 reset();
	 }

	@Override
	public void execute2(String... params) {
		return;
	}
	
	@Override
	protected void prepare(){
	}

	@Override
	protected boolean onUploaded(String what) {
		return false;
	}
	
	/**
	 * 重写这个方法，进行想要进行的查询
	 */
	@Override
	protected void reset() {
		String uri="";
		uri=UrlConfig.mobileUrlAlt+UrlConfig.payOrderInfoPath;
		new RechargeInfoTask(this, context, uri, this.params, false).execute("");
	}
	
	protected abstract void onRechargeInfo(RechargeInfo rechargeInfo);
}
