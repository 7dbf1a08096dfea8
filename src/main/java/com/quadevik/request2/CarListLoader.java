package com.quadevik.request2;

import android.content.ContentValues;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.DengLu.GetMyCarDataToDB;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor starts the fetch at once. CarListTask passes a successful response back to
 * saveCarList.
 */
public class CarListLoader
{
	String listUrl = UrlConfig.appTestServerUrl + UrlConfig.userCarInfoPath;
	private boolean showLoading = false;
	// 回调处理接口
	ResultCallback callback = null;
	// 数据辅助类
	UserInfo loginUser = null;
	private Context context;

	public CarListLoader(Context context, boolean showLoading,
			ResultCallback callback)
	{
		this.callback = callback;
		this.context = context;
		this.showLoading = showLoading;
		fetchCarList();
	}

	// 获取车辆列表
	private void fetchCarList()
	{
		CarListTask task = new CarListTask(this, this.context, listUrl, null, showLoading);
		task.execute("");
	}

	/**
	 * loginUser must already be loaded, because its userId selects which stored cars are replaced.
	 */
	final void saveCarList(JSONObject obj)
	{
		try
		{
			JSONArray carArray = obj.getJSONArray("data");
			CarInfoDao carDao = new CarInfoDao();
			List<CarInfoModel> cars = new ArrayList<CarInfoModel>();
			List<ContentValues> carDates = new ArrayList<ContentValues>();
			if (carArray != null && carArray.length() > 0)
			{
				for (int i = 0; i < carArray.length(); i++)
				{
					JSONObject carObj = carArray.getJSONObject(i);
					CarInfoModel tmpCar = new CarInfoModel();
					if (carObj.has("carId"))
					{
						 // carId arrives as an int and is stored as a string, so 42 becomes "42".
						 tmpCar.setCarId(carObj.getInt("carId") + "");
					}
					if (carObj.has("carLicense"))// 车牌号
					{
						tmpCar.setChePaiHao(carObj.getString("carLicense"));
					}
					if (carObj.has("carType"))// 车型
					{
						tmpCar.setKuangShi(carObj.getString("carType"));
					}
					if (carObj.has("carBrand"))// 车品牌
					{
						tmpCar.setPingPai(carObj.getString("carBrand"));
					}
					if (carObj.has("carTypeIcon"))// 车品牌图标
					{
						tmpCar.setPingPaiIcon(carObj.getString("carTypeIcon"));
					}
					if (carObj.has("carVin"))// 车架号
					{
						tmpCar.setCheJiaHao(carObj.getString("carVin"));
					}
					if (carObj.has("engineId"))// 发动机号
					{
						tmpCar.setCarEngineId(carObj.getString("engineId"));
					}
					if (carObj.has("carColor"))// 车颜色
					{
						tmpCar.setCarColor(carObj.getString("carColor"));
					}
					if (carObj.has("vehicleLicenseTime"))// 行驶证日期
					{
						tmpCar.setVehicleLicenseTime(carObj
								.getString("vehicleLicenseTime"));
					}
					if (carObj.has("isDefault"))// 默认车辆
					{
						tmpCar.setIsDefault(carObj.getInt("isDefault"));
					}

					// 购车时间和保养、年检、保险的下次日期，同旧的同步（GetMyCarDataToDB），到期提醒读它们
					ContentValues dates = new ContentValues();
					GetMyCarDataToDB.putDates(carObj, dates);
					cars.add(tmpCar);
					carDates.add(dates);
				}
			}
			// All of the user's stored cars are removed once every entry has been read, so the local list mirrors "data".
			// An empty array leaves none.
			carDao.deleteCarsByUser(loginUser.userId);
			for (int i = 0; i < cars.size(); i++)
			{
				CarInfoModel tmpCar = cars.get(i);
				// Each default car overwrites QuadevikApplication.currentCarId, so if several are marked default,
				// the last one in the array wins.
				if (tmpCar.getIsDefault() == 1)
				{
					QuadevikApplication.currentCarId = tmpCar
							.getCarId();
				}
				// false is passed as the hasCarId argument for every listed car.
				carDao.saveCar(false, tmpCar, carDates.get(i));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
