/*
 * Uploads the queried violation records of the current car to the server as a backup. On success
 * it updates the city status and saves the records locally. The record list is flat, with five
 * entries per violation: time, address, description, penalty and deduct points. setRequest groups
 * these into JSON objects and sends them with the user id, plate text, city and province. onResult
 * reads the reply code; only code 0 triggers local saving, and every other outcome shows the same
 * failure toast.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

class UploadViolationTask extends BaseHttpTask {
	final WeiZhangCheLiangNewJiLuActivity activity;
	
	/**
	 * Flat list of violation fields, five per record, read by index i*5+k.
	 */
	private final ArrayList weiZhangList;
	
	UploadViolationTask(WeiZhangCheLiangNewJiLuActivity paramContext, Context context,
			ArrayList list) {
		super(context);
		this.activity = paramContext;
		this.weiZhangList=list;
	}

	
	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		Map<String, Object> paramterMap = new HashMap<String, Object>();
		JSONArray recordJsonArray = new JSONArray();
		try {
			if (weiZhangList != null) {
				// Integer division drops a trailing partial record. For example, 12 entries give 2
				// records and the last 2 entries are ignored. The count is also kept on the
				// activity as unhandledCount.
				activity.unhandledCount = weiZhangList.size() / 5;
			} else {
				activity.unhandledCount = 0;
			}
			if (activity.unhandledCount > 0) {
				for (int i = 0; i < activity.unhandledCount; i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("createTime", weiZhangList.get(i * 5
							+ 0));
					jsonObject.put("address",
							weiZhangList.get(i * 5 + 1));
					jsonObject.put("description",
							weiZhangList.get(i * 5 + 2));
					// A penalty of "-", a blank value or "未缴款" is sent as 0. Anything else is
					// sent as its int value, or 0 if it does not parse as an int.
					if ("-".equals(weiZhangList.get(i * 5 + 3))
							|| StringUtils2
							.isNullOrPlaceholder((String) weiZhangList
									.get(i * 5 + 3))
							|| "未缴款".equals(weiZhangList.get(i * 5 + 3))) {
						jsonObject.put("penalty", 0);
					} else {
						jsonObject
								.put("penalty",
										parseIntOrZero(
												(String) weiZhangList.get(i * 5
														+ 3)));
					}

					// Deduct points follow the penalty rule, with "未处理" mapped to 0 in place of
					// "未缴款". For example, "3" is sent as 3, while "3分" fails parsing and is sent
					// as 0.
					if ("-".equals(weiZhangList.get(i * 5 + 4))
							|| StringUtils2
							.isNullOrPlaceholder((String) weiZhangList
									.get(i * 5 + 4))
							|| "未处理".equals(weiZhangList.get(i * 5 + 4))) {
						jsonObject.put("deductPoint", 0);
					} else {
						jsonObject
								.put("deductPoint",
										parseIntOrZero(
												(String) weiZhangList.get(i * 5
														+ 4)));
					}
					recordJsonArray.put(jsonObject);
				}
			}
		} catch (Exception e) {
			// A failure while building records, such as an entry that is not a String, stops the
			// loop. The records built so far are still sent.
			e.printStackTrace();
		}

		// The plate sent is whatever text the title view shows at request time.
		paramterMap.put("userId", activity.userIdNum);
		paramterMap.put("carLicense", activity.titleView.getText().toString());
		paramterMap.put("carCity", activity.selectedCity);
		paramterMap.put("province", activity.selectedProvince);
		paramterMap.put("record", recordJsonArray);

		super.setRequest(UrlConfig.mobileUrl
				+ UrlConfig.addTrafficViolationsRecordPath, paramterMap);
	}


	/**
	 * Returns 0 instead of throwing for text that is not a plain int. For example, "200" gives 200
	 * and "200.5" gives 0.
	 */
	private static int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onResult(String jsonString) {
		if (StringUtils2.isNullOrPlaceholder(jsonString)) {
			ToastUtils.showToast("违章数据上传服务器备份失败！");
			LogUtils.logDebugFor(this, "违章数据上传服务器备份失败！");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				int jsonCode = jsonObject.getInt("code");
				// Code 0 marks an accepted backup and is the only case that saves records to the
				// local database. Codes 101, 42 and any other code differ only in the logged
				// detail, with 42 logged as a time-format error.
				switch (jsonCode) {
				case 0:
					activity.updateCityStatus();
					activity.saveRecordsToDb(weiZhangList);
					break;
				case 101:
					ToastUtils.showToast("违章数据上传服务器备份失败！");
					LogUtils.logDebugFor(this, "违章数据上传服务器备份失败！101");
					break;
				case 42:
					ToastUtils.showToast("违章数据上传服务器备份失败！");
					LogUtils.logDebugFor(this, "违章数据上传服务器备份失败！42 时间格式错误");
					break;
				default:
					ToastUtils.showToast("违章数据上传服务器备份失败！");
					LogUtils.logDebugFor(this, "违章数据上传服务器备份失败！");
					break;
				}
			} catch (JSONException e) {
				ToastUtils.showToast("违章数据上传服务器备份失败！");
				LogUtils.logDebugFor(this, "违章数据上传服务器备份失败！");
				e.printStackTrace();
			}
		}
	}

}
