/*
 * Turns the server reply to a city query into a stored record and an activity result. Every path
 * writes "flag,classNo,engineNo,cityName,cityCode" under prefsKey in the weiZhangTiShiKey
 * preferences and commits it. It then puts extras on resultIntent, sets result code 1 and finishes
 * the host. The flag and the "type" extra are 0 only when the reply code is 10001; in every other
 * case they are 1. The class and engine values stay "-1" unless the reply marks them as needed and
 * supplies them.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.net.ResultCallback;
import com.quadevik.common.text.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class CityQueryCallback implements ResultCallback {
    private final WeiZhangXuanZeChengShiNewActivity host;
    private final String prefsKey;
    private final Intent resultIntent;

    CityQueryCallback(WeiZhangXuanZeChengShiNewActivity host, String prefsKey, Intent resultIntent) {
        this.host = host;
        this.prefsKey = prefsKey;
        this.resultIntent = resultIntent;
    }
    public void onResult(String result) {
        // These defaults are what an empty reply, a failed reply or a parse error stores. For an
        // empty reply the record is "1,-1,-1,,".
        String cityCode = "";
        String cityName = "";
        String classNo = "-1";
        String engineNo = "-1";

        SharedPreferences settings = host.getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        // An empty or placeholder reply takes the success-style path with all defaults and shows
        // no toast.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            prefsEditor.putString(prefsKey, "1,"+ classNo +","+ engineNo +","+ cityName +","+ cityCode);
            prefsEditor.commit();
            resultIntent.putExtra("WeiZhangUri", "");
            resultIntent.putExtra("type", 1);
            //设置返回数据
            host.setResult(1, resultIntent);
            host.finish();
        } else {
            try {
                JSONObject obj = new JSONObject(result);
                // A missing or non-integer "code" throws JSONException, which ends in the catch
                // branch below.
                int s = obj.getInt("code");// 状态码
                // A code of 0 without "data" matches neither this test nor 10001, so it falls to
                // the unknown branch.
                if (0 == s && obj.has("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    if (data.has("city_code")) {
                        cityCode = data.getString("city_code");
                    }
                    if (data.has("city_name")) {
                        cityName = data.getString("city_name");
                    }

                    // Example: data
                    // {"city_name":"Y","city_code":"X","classa":1,"classno":"6","engine":0} gives
                    // the record "1,6,-1,Y,X".
                    if (data.has("classa") && 1 == data.getInt("classa")) {
                        // 0 不需要 1需要
                        if (data.has("classno")) {
                            classNo = data.getString("classno");
                        }
                    }
                    if (data.has("engine") && 1 == data.getInt("engine")) {
                        // 0 不需要 1需要
                        if (data.has("engineno")) {
                            engineNo = data.getString("engineno");
                        }
                    }
                    prefsEditor.putString(prefsKey, "1,"+ classNo +","+ engineNo +","+ cityName +","+ cityCode);
                    prefsEditor.commit();
                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 1);
                    // Only this branch adds the classNo and engineNo extras.
                    resultIntent.putExtra("classNo", classNo);
                    resultIntent.putExtra("engineNo", engineNo);
                    // 设置返回数据
                    host.setResult(1, resultIntent);
                    host.finish();
                } else if (10001 == s) {// 城市未开通
                    ToastUtils.showToast("该城市尚未开通");
                    // The city is not enabled yet: the record starts with 0 and type is 0, but the
                    // result code is still 1.
                    prefsEditor.putString(prefsKey, "0,"+ classNo +","+ engineNo +","+ cityName +","+ cityCode);
                    prefsEditor.commit();
                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 0);
                    // 设置返回数据
                    host.setResult(1, resultIntent);
                    host.finish();
                } else {// 未知
                    ToastUtils.showToast("城市信息获取失败");
                    prefsEditor.putString(prefsKey, "1,"+ classNo +","+ engineNo +","+ cityName +","+ cityCode);
                    prefsEditor.commit();
                    resultIntent.putExtra("WeiZhangUri", "");
                    resultIntent.putExtra("type", 1);
                    // 设置返回数据
                    host.setResult(1, resultIntent);
                    host.finish();
                }
            } catch (JSONException e) {
                // Any cityCode or cityName assigned before the exception stays in the record saved
                // here, because the fields are not reset.
                e.printStackTrace();
                ToastUtils.showToast("城市信息获取失败");
                prefsEditor.putString(prefsKey, "1,"+ classNo +","+ engineNo +","+ cityName +","+ cityCode);
                prefsEditor.commit();
                resultIntent.putExtra("WeiZhangUri", "");
                resultIntent.putExtra("type", 1);
                // 设置返回数据
                host.setResult(1, resultIntent);
                host.finish();
            }
        }
    }
}
