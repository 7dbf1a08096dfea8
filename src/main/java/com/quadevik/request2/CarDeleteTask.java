/*
 * Background task that asks the server to remove the owner's car and, when the reply code is 0,
 * deletes the same car from the local database.
 */
package com.quadevik.request2;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.CarInfoDao;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CarDeleteTask extends BaseHttpTask
{
	final CarDeleter owner;

	CarDeleteTask(CarDeleter owner, Context context, boolean showLoading)
	{
		super(context, showLoading);
		this.owner = owner;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params)
	{
		// The url and params passed in are ignored; the request goes to the remove-car path with
		// only the owner's carId.
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("carId", owner.carInfo.getCarId());
		super.setRequest(UrlConfig.appTestServerUrl
				+ UrlConfig.removeUserCarPath, params2);
	}

	@Override
	protected void onResult(String response)
	{
		// 回调
		owner.callback.onResult(response);
		// Cleared right after the callback has seen the raw reply, so the owner no longer holds
		// the caller's callback.
		owner.callback = null;
		try
		{
			JSONObject obj = new JSONObject(response);
			switch (obj.getInt("code"))
			{
			case 0:
				// 从数据库删除车辆
				CarInfoDao carDao = new CarInfoDao();
				carDao.deleteCarById(owner.carInfo.getCarId());
				break;

			default:
				break;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
