/*
 * Builds the JSON for adding or updating a car from a CarInfoModel plus an optional identity-card
 * number, driving-licence time and request type, then posts it with CarInfoPostTask as soon as it
 * is constructed. Empty model fields are left out rather than sent blank. When the reply arrives,
 * the task reads callback, context, carInfo and hasCarId back from this object.
 */
package com.quadevik.request2;

import android.content.Context;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

public class CarInfoUploader
{
	// 回调处理接口
	ResultCallback callback = null;
	Context context = null;
	// 车辆的类
	CarInfoModel carInfo = null;
	// 其它车辆信息
	private String idCardNum = null, drivingLicenseTime = null,
			requestType = null;
	/**
	 * Set in postCarInfo from whether carInfo had a non-empty carId before the upload; stays false
	 * when carInfo is null.
	 */
	boolean hasCarId = false;
	private boolean showLoading = true;

	public CarInfoUploader(Context context, CarInfoModel carInfo,
			String idCardNum, String drivingLicenseTime, String requestType,
			boolean showLoading, ResultCallback callback)
	{
		this.context = context;
		this.carInfo = carInfo;
		this.idCardNum = idCardNum;
		this.callback = callback;
		this.drivingLicenseTime = drivingLicenseTime;
		this.requestType = requestType;
		this.showLoading = showLoading;
		postCarInfo();
	}

	// 提交车辆信息
	private void postCarInfo()
	{
		// 车辆参数
		JSONObject car = new JSONObject();
		try
		{
			if (carInfo != null)
			{
				if (!StringUtils2.isEmpty(carInfo.getCarId()))
				{
					car.put("carId", carInfo.getCarId());// 汽车Id
					hasCarId = true;
				}
				else
				{
					hasCarId = false;
				}

				if (!StringUtils2.isEmpty(carInfo.getPingPai()))// 汽车品牌
				{
					car.put("carBrand", carInfo.getPingPai());
				}

				if (!StringUtils2.isEmpty(carInfo.getKuangShi()))// 汽车车型
				{
					car.put("carType", carInfo.getKuangShi());
				}

				if (!StringUtils2.isEmpty(carInfo.getPingPaiIcon()))// 汽车图标
				{
					car.put("carTypeIcon", carInfo.getPingPaiIcon());
				}

				if (!StringUtils2.isEmpty(carInfo.getCarColor()))// 汽车颜色
				{
					car.put("carColor", carInfo.getCarColor());
				}

				if (!StringUtils2.isEmpty(carInfo.getChePaiHao()))// 汽车车牌
				{
					car.put("carLicense", carInfo.getChePaiHao());
				}

				if (!StringUtils2.isEmpty(carInfo.getVehicleLicenseTime()))
				{
					// 行驶证时间
					String vltTime = carInfo.getVehicleLicenseTime();
					// A value of 10 characters or fewer is taken as date-only and gets a midnight
					// time appended, so a 10-character date becomes 19 characters.
					if (vltTime.length() <= 10)
					{
						vltTime += " 00:00:00";
					}

					car.put("vehicleLicenseTime", vltTime);
				}

				if (!StringUtils2.isEmpty(carInfo.getCheJiaHao()))// 车架号
				{
					car.put("carVin", carInfo.getCheJiaHao());
				}

				if (!StringUtils2.isEmpty(carInfo.getCarEngineId()))// 发动机号
				{
					car.put("engineId", carInfo.getCarEngineId());
				}

				// Unlike the string fields, isDefault is included for any non-null model.
				car.put("isDefault", carInfo.getIsDefault());// 是否是默认车辆
			}

			car.put("type", this.requestType);// 添加车辆类型

			if (!StringUtils2.isEmpty(this.idCardNum))
			{
				car.put("idcardNum", this.idCardNum); // 身份证号
			}
			if (!StringUtils2.isEmpty(this.drivingLicenseTime))
			{
				car.put("drivingLicenseTime", this.drivingLicenseTime);// 驾驶证时间
			}

		}
		catch (Exception e)
		{
			// A JSON error is only printed; the task below still runs with whatever fields were
			// added before it.
			e.printStackTrace();
		}

		CarInfoPostTask task = new CarInfoPostTask(this, context, showLoading,
				car);
		task.execute("");
	}
}
