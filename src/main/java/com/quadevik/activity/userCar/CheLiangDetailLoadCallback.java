/*
 * Parses the car-details response for CheLiangXiangQingActivity. Each field present under data is
 * written onto the activity, nextMaintenanceDate is derived from lastMaintenanceDate and
 * intervalMonth, and then showCarInfo is called. Code 314 marks the three status views as not set,
 * and 106 sends message 101 to the activity's handler. An empty response, any other code or a
 * parse error shows the NetWorkException toast, while a response with no code key does nothing.
 */
package com.quadevik.activity.userCar;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.insurance.InspectionDates;
import com.quadevik.net.ResultCallback;
import com.quadevik.ToolUtils.ToastUtils;

import org.json.JSONObject;

class CheLiangDetailLoadCallback implements ResultCallback
{
	final CheLiangXiangQingActivity activity;

	CheLiangDetailLoadCallback(CheLiangXiangQingActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onResult(String response)
	{
		LogUtils.logDebug(activity.logTag, "result = " + response);
		if (!StringUtils2.isNullOrPlaceholder(response))
		{
			try
			{
				JSONObject object = new JSONObject(response);
				if (object.has("code"))
				{
					final int code = object.getInt("code");
					if (code == 0) // success
					{
						// getJSONObject throws when data is missing, which lands in the catch and
						// shows the failure toast.
						JSONObject dataObject = object.getJSONObject("data");
						// Each field is copied only when its key is present, so an absent key
						// leaves the activity's earlier value in place.
						if (dataObject.has("carBrand"))
						{
							activity.carBrand = dataObject.getString("carBrand"); // 车辆品牌
						}
						if (dataObject.has("carBrandIcon"))
						{
							activity.carBrandIconUrl = dataObject.getString("carBrandIcon"); // 车辆品牌图标
						}
						if (dataObject.has("carType"))
						{
							activity.carModel = dataObject.getString("carType"); // 车辆型号
						}
						if (dataObject.has("carCreateDate"))
						{
							activity.purchaseDate = dataObject.getString("carCreateDate"); // 购车时间
						}
						if (dataObject.has("carTypeIcon"))
						{
							activity.carPhotoUrl = dataObject.getString("carTypeIcon"); // 车型图标
						}
						if (dataObject.has("carLicense"))
						{
							activity.plateNumber = dataObject.getString("carLicense"); // 车辆牌照
						}
						if (dataObject.has("id"))
						{
							// id and status are read with getInt, which throws on non-numeric
							// values and ends the parse in the catch; fields assigned before that
							// point stay assigned.
							activity.carInfoId = dataObject.getInt("id");
						}
						if (dataObject.has("status"))
						{
							// authState drives CarMarkNavigateClickListener, which picks a screen
							// for state 0, state 1, and states 2 or 3.
							activity.authState = dataObject.getInt("status"); // 认证状态
						}
						if (dataObject.has("lastMaintainDate")) // 上次保养时间
						{
							activity.lastMaintenanceDate = dataObject.getString("lastMaintainDate");
						}
						if (dataObject.has("lastInsureDate")) // 上次保险时间
						{
							// The insurance date is stored in lastInsuranceDate and the
							// inspection date in lastInspectionDate. The navigation listeners read
							// them under those names.
							activity.lastInsuranceDate = dataObject.getString("lastInsureDate");
						}
						if (dataObject.has("lastInspcDate")) // 年检日期
						{
							activity.lastInspectionDate = dataObject.getString("lastInspcDate");
						}
						if (dataObject.has("intervalMonth")) // 保养间隔月份
						{
							activity.intervalMonth = dataObject.getInt("intervalMonth");
						}
						
						// The int interval is turned into a string so the same null-or-placeholder
						// check can be applied to it as to the date.
						if (!StringUtils2.isNullOrPlaceholder(activity.lastMaintenanceDate) && !StringUtils2.isNullOrPlaceholder("" + activity.intervalMonth))
						{
							activity.nextMaintenanceDate = InspectionDates.nextMaintenanceDate(activity.lastMaintenanceDate, activity.intervalMonth);
						}
						
						LogUtils.logDebug(activity.logTag, "carBrand = " + activity.carBrand + " ,carBrandIcon = " + activity.carBrandIconUrl + " ,carType = " + activity.carModel + " ,carTypeIcon = "
								+ activity.carPhotoUrl + " ,carLicense = " + activity.plateNumber + " ,lastMaintainDate = " + activity.lastMaintenanceDate + " ,lastInsureDate = "
								+ activity.lastInsuranceDate + " ,lastInspcDate = " + activity.lastInspectionDate + " ,intervalMonth = " + activity.intervalMonth);
						
						// showCarInfo runs only on success, after every field above has been set.
						activity.showCarInfo();
					}
					else if (code == 314) // The car is not found
					{
						// showCarInfo is not called here, so views other than the three status
						// texts keep whatever they showed before.
						LogUtils.logDebug(activity.logTag, "The car is not found");
						activity.insuranceStatus.setText("未设置");
						activity.annualInspectionStatus.setText("未设置");
						activity.maintenanceStatus.setText("未设置");
						
					}
					else if (code == 106)
					{
						// Code 106 is handed on as message 101 to the activity's handler rather
						// than being handled in this callback.
						activity.handler.sendEmptyMessage(101);
					}
					else
					{
						ToastUtils.showToastResId(R.string.NetWorkException); // 加载数据失败
					}
				}
			}
			catch (Exception e)
			{
				// Malformed JSON is printed, and the user sees the load failure message.
				e.printStackTrace();
				// This catch covers malformed JSON, a missing data object and non-numeric id or
				// status values alike.
				ToastUtils.showToastResId(R.string.NetWorkException); // 加载数据失败
			}
		}
		else
		{
			ToastUtils.showToastResId(R.string.NetWorkException); // 加载数据失败
		}
	}

}
