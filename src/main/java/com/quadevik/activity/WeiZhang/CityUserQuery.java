/*
 * Sends cityName and userId to the tickets-count path. The constructor saves them with the
 * callback and immediately starts a CityUserTask, which returns the reply through that callback.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

public class CityUserQuery {

	com.quadevik.net.ResultCallback callback=null;
	private Context context=null;
	String cityName = "";
	String userId = "";
	
	public CityUserQuery(Context context,String cityName,String userId,com.quadevik.net.ResultCallback callback)
	{
		this.context=context;
		this.cityName = cityName;
		this.userId = userId;
		this.callback=callback;
		startQuery();
	}
	
	private void startQuery()
	{
		CityUserTask task=new CityUserTask(this,context);
		task.execute("");
	}
}
