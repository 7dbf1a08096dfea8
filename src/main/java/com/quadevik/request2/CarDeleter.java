/*
 * Deletes one car as soon as it is constructed: the task reads carInfo and callback back from this
 * object, runs with a loading indicator and clears callback after reporting.
 */
package com.quadevik.request2;

import android.content.Context;

import com.quadevik.model.CarInfoModel;
import com.quadevik.net.ResultCallback;

public class CarDeleter
{
	// 回调处理接口
	ResultCallback callback = null;
	private Context context = null;
	// 车辆的类
	CarInfoModel carInfo = null;

	public CarDeleter(Context context, CarInfoModel carInfo, ResultCallback callback)
	{
		this.context = context;
		this.carInfo = carInfo;
		this.callback = callback;
		deleteCar();
	}

	// 删除车辆
	private void deleteCar()
	{
		CarDeleteTask task = new CarDeleteTask(this, context, true);
		task.execute("");
	}
}
