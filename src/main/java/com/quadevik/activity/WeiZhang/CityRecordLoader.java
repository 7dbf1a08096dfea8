/*
 * Requests the traffic record history for activity.userId and activity.carLicense and turns the
 * JSON reply into the activity's list data. cityList gets one map per city holding Province, City
 * and the raw objectList array as Record. recordGroups gets one list of record maps per city, in
 * the same order. Code 0 and unknown codes end with message 1 to activity.handler, code 101 goes
 * to loginHandler instead, and parse errors clear both lists before sending message 1.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CityRecordLoader extends BaseHttpTask {

    private final WeiZhangCheLiangNewJiLuChengShiActivity activity;

    CityRecordLoader(WeiZhangCheLiangNewJiLuChengShiActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void setRequest(String p_url, Map<String, Object> params) {
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("userId", activity.userId);
        temp.put("carLicense", activity.carLicense);
        // The URL and params passed in are not used; the request carries only userId and
        // carLicense as the activity holds them when this runs.
        String url = UrlConfig.mobileUrl + UrlConfig.getTrafficRecordPath;
        super.setRequest(url, temp);
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug("12345", "历史违章记录：" + result);
        // A null result only shows a toast. No message is sent, so the lists stay as they were.
        if (result == null) {
            ToastUtils.showToast("服务器请求失败，请重试！");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A reply without "code" does nothing at all: no toast and no message.
                if (jsonObject.has("code")) {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // recordGroups is cleared as soon as code is 0, before "data" is checked.
                        // A code-0 reply with no "data" key therefore sends message 1 with
                        // recordGroups empty while cityList still holds the previous cities.
                        if (activity.recordGroups != null && activity.recordGroups.size() > 0) {
                            activity.recordGroups.clear();
                        }
                        if (jsonObject.has("data")) {
                            {
                                LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "data = " + jsonObject.getString("data"));
                                // If "data" is JSON null, parsing is
                                // skipped and message 1 is sent. In that case cityList and
                                // recordList keep their previous contents.
                                if (jsonObject.isNull("data")) {
                                    activity.handler.sendEmptyMessage(1);
                                    return;
                                } else {
                                    // If "data" is not an array, this throws and the catch below runs,
                                    // which empties the lists and sends message 1.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    activity.cityList.clear();
                                    activity.recordList.clear();
                                    // Each array entry becomes one map even when it has none of
                                    // the three keys, which are then simply absent. An entry that
                                    // is not a JSON object throws into the catch.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        HashMap<String, Object> hashmap = new HashMap<String, Object>();
                                        if (jsonArray.getJSONObject(i).has("province")) {
                                            // The capitalised keys are what readers of cityList
                                            // look up; the group click listener, for instance,
                                            // reads "City" to build the title.
                                            hashmap.put("Province", jsonArray.getJSONObject(i).getString("province"));
                                        }
                                        if (jsonArray.getJSONObject(i).has("city")) {
                                            hashmap.put("City", jsonArray.getJSONObject(i).getString("city"));
                                        }
                                        if (jsonArray.getJSONObject(i).has("objectList")) {
                                            hashmap.put("Record", jsonArray.getJSONObject(i).getJSONArray("objectList"));
                                        }
                                        activity.cityList.add(hashmap);
                                    }

                                    // A city without "objectList" has no "Record", so recordArray
                                    // is null. It is then treated as an empty record list.
                                    for (int i = 0; i < activity.cityList.size(); i++) {
                                        // A new list is made per city, so after the loop
                                        // currentRecords refers to the last city's records, or
                                        // keeps its old value when there are no cities.
                                        activity.currentRecords = new ArrayList<HashMap<String, Object>>();
                                        JSONArray recordArray = (JSONArray) ((Map) activity.cityList.get(i)).get("Record");
                                        if (recordArray == null) {
                                            recordArray = new JSONArray();
                                        }
                                        LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "jsonArray = " + recordArray.toString());
                                        LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "jsonArray.length() = " + recordArray.length());
                                        for (int j = 0; j < recordArray.length(); j++) {
                                            HashMap<String, Object> hashmap = new HashMap<String, Object>();
                                            // Every record map of a city carries that city's
                                            // record count; e.g. a city with 3 records has count 3
                                            // in each of its three maps.
                                            hashmap.put("count", recordArray.length());
                                            if (recordArray.getJSONObject(j).has("createTime")) {
                                                hashmap.put("CreateTime", recordArray.getJSONObject(j).getString("createTime"));
                                            }
                                            if (recordArray.getJSONObject(j).has("description")) {
                                                hashmap.put("Description", recordArray.getJSONObject(j).getString("description"));
                                            }
                                            if (recordArray.getJSONObject(j).has("penalty")) {
                                                // penalty and deductPoint are read with getInt, so a
                                                // non-numeric value throws into the catch and the
                                                // whole reply is discarded.
                                                hashmap.put("Penalty", recordArray.getJSONObject(j).getInt("penalty"));
                                            }
                                            if (recordArray.getJSONObject(j).has("deductPoint")) {
                                                hashmap.put("DeductPoint", recordArray.getJSONObject(j).getInt("deductPoint"));
                                            }
                                            if (recordArray.getJSONObject(j).has("address")) {
                                                hashmap.put("Address", recordArray.getJSONObject(j).getString("address"));
                                            }
                                            activity.currentRecords.add(hashmap);
                                        }
                                        // recordGroups gains exactly one entry per city in
                                        // cityList order, so group i of cityList matches child
                                        // list i here.
                                        activity.recordGroups.add(activity.currentRecords);
                                    }

                                    LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "mMList = " + activity.recordGroups.toString());
                                    LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "mMList = " + activity.recordGroups.size());
                                    LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "mJiLuList = " + activity.recordList.toString());
                                    LogUtils.logDebug("WeiZhangCheLiangNewJiLuChengShiActivity", "mChengShiList = " + activity.cityList.toString());
                                }
                            }
                        }
                        activity.handler.sendEmptyMessage(1);
                    } else if (code == 101) {
                        // Code 101 leaves the lists and the main handler untouched and only
                        // forwards to loginHandler.
                        activity.loginHandler.sendEmptyMessage(101);
                    } else {
                        // Any other code shows a toast and sends message 1 without clearing the
                        // lists.
                        ToastUtils.showToast("恭喜您，暂无违章记录！");
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing, including the type errors noted above, empties
                // cityList and recordGroups, shows a toast and still sends message 1.
                activity.cityList.clear();
                if (activity.recordGroups != null) {
                    activity.recordGroups.clear();
                }
                ToastUtils.showToast("服务器请求失败，请重试！");
                activity.handler.sendEmptyMessage(1);
            }
        }
    }
}
