/*
 * Performs the request for CityUserQuery. It posts the owner's cityName and userId to the mobile
 * server's tickets-count path and passes the raw reply to the owner's callback.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

class CityUserTask extends com.quadevik.net.BaseHttpTask{
	final CityUserQuery owner;
	
	CityUserTask(CityUserQuery owner,Context context)
	{
		super(context);
		this.owner=owner;
	}
	
	@Override
	protected void setRequest(String method, Map<String, Object> params) {
		Map<String,Object> mapValue=new HashMap<String,Object>();
		
		mapValue.put("cityName", owner.cityName);
		mapValue.put("userId", owner.userId);
		super.setRequest(UrlConfig.mobileUrl +UrlConfig.addTicketsCountPath, mapValue);
	}
	
	@Override
	protected void onResult(String msg) {
		owner.callback.onResult(msg);
	}
}
