/*
 * Sends a prepared car JSON to the add-car endpoint and, on reply code 0 with a data object,
 * copies the server's carId and isDefault into the owner's model, updates the first-car flag and
 * stores the car locally.
 */
package com.quadevik.request2;

import android.content.Context;

import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.CarInfoDao;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CarInfoPostTask extends BaseHttpTask
{

	final CarInfoUploader owner;
	private final JSONObject carJson;

	CarInfoPostTask(CarInfoUploader owner, Context context,
			boolean showLoading, JSONObject carJson)
	{
		super(context, showLoading);
		this.owner = owner;
		this.carJson = carJson;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params)
	{
		// The arguments are ignored; the whole car is sent as one carStr field holding the JSON
		// text.
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("carStr", carJson.toString());
		super.setRequest(UrlConfig.appTestServerUrl + UrlConfig.addUserCarPath,
				params2);
	}

	@Override
	protected void onResult(String response)
	{
		// 回调
		owner.callback.onResult(response);
		owner.callback = null;
		try
		{
			JSONObject obj = new JSONObject(response);
			switch (obj.getInt("code"))
			{
				case 0:
					if (obj.has("data") && owner.carInfo != null)
					{
						JSONObject carObj = obj.getJSONObject("data");

						if (carObj.has("carId"))
						{
							owner.carInfo.setCarId(carObj.getString("carId"));
						}

						if (carObj.has("isDefault"))
						{
							owner.carInfo.setIsDefault(carObj
									.getInt("isDefault"));
						}

						// The flag moves from 0 to 1 only for a car that had no carId before this
						// upload and that the server now marks as default.
						if (DensityUtils.getFirstAddCarFlag(owner.context) == 0)
						{
							if (!owner.hasCarId
									&& owner.carInfo.getIsDefault() == 1)
							{
								DensityUtils.setFirstAddCarFlag(owner.context,
										1);
							}
						}

						// 保存车辆信息
						CarInfoDao carDao = new CarInfoDao();
						// Runs after the copies above so the saved row holds the server's carId;
						// hasCarId is passed as it was recorded before the upload.
						carDao.saveCar(owner.hasCarId, owner.carInfo);
					}
					break;

				default:
					break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
