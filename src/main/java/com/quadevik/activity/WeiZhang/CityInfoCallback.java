/*
 * Handles the reply to a city information request by settling classNo, engineNo, the city name and
 * the city code. It saves them as one comma-separated string under prefKey in the weiZhangTiShiKey
 * preferences and fills resultIntent with "WeiZhangUri" and "type" extras. The saved string begins
 * with "0", and type is 0, only for server code 10001; the other branches save "1" and set type 1.
 * Once a branch has committed, activity.applyCityInfo(prefKey) is called.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.net.ResultCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * City information query callback
 */
class CityInfoCallback implements ResultCallback {

    private final WeiZhangCheLiangTianJiaNewActivity activity;
    private final Map params;
    private final String prefKey;
    private final Intent resultIntent;

    CityInfoCallback(WeiZhangCheLiangTianJiaNewActivity activity, Map params, String prefKey, Intent resultIntent) {
        this.activity = activity;
        this.params = params;
        this.prefKey = prefKey;
        this.resultIntent = resultIntent;
    }

    @Override
    public void onResult(String result) {
        int cityIndex = Integer.valueOf(params.get("mIntType").toString());
        // params must contain mIntType, cityCode and cityName. The city code and name from params
        // are kept unless a code-0 reply supplies city_code or city_name.
        String tempCityCode = params.get("cityCode").toString();
        String tempCityName = params.get("cityName").toString();
        SharedPreferences share = activity.getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();

        if (StringUtils2.isNullOrPlaceholder(result)) {
            // The saved layout is flag,classNo,engineNo,cityName,cityCode; with classNo "-1",
            // engineNo "5678", name "A" and code "B" it reads "1,-1,5678,A,B".
            editor.putString(prefKey, "1," + activity.classNo + "," + activity.engineNo + "," + tempCityName + "," + tempCityCode);
            editor.commit();

            resultIntent.putExtra("WeiZhangUri", "");
            resultIntent.putExtra("type", 1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // A missing or non-numeric "code" throws JSONException, which the catch below
                // turns into flag 1 and type 1.
                int code = jsonObject.getInt("code");
                if (code == 0 && jsonObject.has("data")) {
                    jsonObject = jsonObject.getJSONObject("data");
                    if (jsonObject.has("city_code")) {
                        tempCityCode = jsonObject.getString("city_code");
                    }
                    if (jsonObject.has("city_name")) {
                        tempCityName = jsonObject.getString("city_name");
                    }
                    // Both values are reset to "-1" and replaced only when their flag is 1 and the
                    // number itself is present; e.g. {"classa":0,"engine":1,"engineno":"6"} gives
                    // classNo "-1" and engineNo "6".
                    activity.classNo = "-1";
                    if (jsonObject.has("classa")) {
                        if (jsonObject.getInt("classa") == 1) {
                            if (jsonObject.has("classno")) {
                                activity.classNo = jsonObject.getString("classno");
                            }
                        }
                    }
                    activity.engineNo = "-1";
                    if (jsonObject.has("engine")) {
                        if (jsonObject.getInt("engine") == 1) {
                            if (jsonObject.has("engineno")) {
                                activity.engineNo = jsonObject.getString("engineno");
                            }
                        }
                    }
                    editor.putString(prefKey, "1," + activity.classNo + "," + activity.engineNo + "," + tempCityName + "," + tempCityCode);
                    editor.commit();

                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 1);
                    // Only the code-0 branch also puts classNo and engineNo into resultIntent.
                    resultIntent.putExtra("classNo", activity.classNo);
                    resultIntent.putExtra("engineNo", activity.engineNo);
                } else if (code == 10001) {
                    // classNo and engineNo are saved as the activity already held them, together
                    // with the city name and code from params.
                    editor.putString(prefKey, "0," + activity.classNo + "," + activity.engineNo + "," + tempCityName + "," + tempCityCode);
                    editor.commit();

                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 0);
                    ToastUtils.showToast("该城市尚未开通");
                } else {
                    editor.putString(prefKey, "1," + activity.classNo + "," + activity.engineNo + "," + tempCityName + "," + tempCityCode);
                    editor.commit();

                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 1);
                    ToastUtils.showToast("城市信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // If parsing fails after classNo or engineNo was reset to "-1", that "-1" is what
                // gets saved here.
                editor.putString(prefKey, "1," + activity.classNo + "," + activity.engineNo + "," + tempCityName + "," + tempCityCode);
                editor.commit();

                resultIntent.putExtra("WeiZhangUri", "");
                resultIntent.putExtra("type", 1);
                ToastUtils.showToast("城市信息获取失败");
            }
        }
        activity.applyCityInfo(prefKey);
    }
}
