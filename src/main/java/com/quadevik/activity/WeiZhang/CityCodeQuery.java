/*
 * Sends a city-info lookup for cityName. The constructor stores its arguments and starts a
 * CityCodeTask at once, and the task's reply goes to the given callback.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

public class CityCodeQuery {
	com.quadevik.net.ResultCallback callback=null;
	private Context context=null;
	String cityName = "";
	private String extra = "";
	
	public CityCodeQuery(Context context,String cityName,String extra,com.quadevik.net.ResultCallback callback)
	{
		this.context=context;
		this.cityName = cityName;
		this.extra = extra;
		this.callback=callback;
		startQuery();
	}
	
	private void startQuery()
	{
		CityCodeTask task=new CityCodeTask(this,context);
		task.execute("");
	}

}
