/*
 * Runs the HTTP request for CityCodeQuery. It sends the owner's cityName with UTF-8 encoding to
 * the city-info path and hands the raw reply string to the owner's callback.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

class CityCodeTask extends com.quadevik.net.BaseHttpTask{
	final CityCodeQuery owner;
	
	CityCodeTask(CityCodeQuery owner,Context context)
	{
		super(context);
		this.owner=owner;
	}
	
	@Override
	protected void setRequest(String method, Map<String, Object> params) {
		Map<String,Object> mapValue=new HashMap<String,Object>();
		
		mapValue.put("cityName", owner.cityName);
		mapValue.put("encoding", "UTF-8");
		super.setRequest(UrlConfig.appTestServerUrl+UrlConfig.peccancyCityInfoPath, mapValue);
	}
	
	@Override
	protected void onResult(String msg) {
		owner.callback.onResult(msg);
	}
}
