/*
 * Collects the common request parameters. Device model, system release and app version are read
 * once in the constructor, and city, latitude and longitude are copied from LocationStore's map at
 * the same time. buildParams then combines them with a user id and uuid into a fresh list of
 * name-value pairs, also kept in the public params field.
 */
package com.quadevik.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 说明：请求参数封装
 * 一些基本的参数: 位置经纬度，城市名称，app版本，手机型号，系统版本等
 */
public class RequestParams2 {
    private Context context;
    /**
     * Logs written during construction always use this default, since setLogTag can only run
     * afterwards.
     */
    private String logTag = "YouKeErQiCommon";

    private String latitude = "";//纬度
    private String longitude = "";//经度
    private String city = "";//城市
    private String softVersion;//软件的版本号
    private String token; //token
    private String encoding = "utf-8"; // 编码
    private String mobileType = "2"; // 手机类型，2：android
    private String phoneModel; // 手机型号
    private String systemVersion; // 系统版本 android手机操作系统的版本号
    private String appKey;
    public List<NameValuePair> params;

    public RequestParams2(Context context) {
        this.context = context;
        initDeviceInfo();
        //获取必要位置参数
        Map<String, String> locationMap = LocationStore.getLocationMap();
        // Each location value is copied and trimmed only when its key is present; absent ones stay
        // empty strings.
        if (locationMap.containsKey("City"))
            city = locationMap.get(LocationStore.CITY_KEY).toString()
                    .trim();
        if (locationMap.containsKey("Latitude"))
            latitude = locationMap.get(LocationStore.LATITUDE_KEY).toString().trim();
        if (locationMap.containsKey("Longitude"))
            longitude = locationMap.get(LocationStore.LONGITUDE_KEY).toString().trim();
    }

    /**
     * 设置公用参数，在Get URL或Post的List<NameValuePair>一次性加入
     *
     * @return List<NameValuePair>
     */
    public List<NameValuePair> buildParams(String userId, String uuid) throws UnsupportedEncodingException {
        // Each call creates a new list that replaces the previous one in params, always ten pairs
        // in this order. City and phone model are URL-encoded in UTF-8, while the other values go
        // in as they are; the encoding name is also sent as a parameter.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));// userId
        params.add(new BasicNameValuePair("uuid", uuid));

        params.add(new BasicNameValuePair("latitude", latitude));// latitude--纬度
        params.add(new BasicNameValuePair("longitude", longitude));// longitude--经度
        params.add(new BasicNameValuePair("city", URLEncoder.encode(city, encoding)));// city--城市名称
        params.add(new BasicNameValuePair("softVersion", softVersion));// softVersion--软件的版本号
        params.add(new BasicNameValuePair("phoneVersion", URLEncoder.encode(phoneModel, encoding)));// phoneVersion--手机型号
        params.add(new BasicNameValuePair("systemVersion", systemVersion));// systemVersion--系统版本
        params.add(new BasicNameValuePair("encoding", encoding));// encoding--编码
        params.add(new BasicNameValuePair("mobileType", mobileType));// mobileType--手机类型
        // Logged with the user id as the tag, not logTag.
        LogUtils.logDebug(userId, "paramsList " + params + ";");
        return params;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * 获取设备相关信息，然后封装为必须的参数
     */
    private void initDeviceInfo() {
        // 手机型号
        phoneModel = android.os.Build.MODEL;
        // 系统版本号
        systemVersion = android.os.Build.VERSION.RELEASE;
        LogUtils.logDebug(logTag, "系统版本号  ： " + systemVersion);
        // 软件版本号
        softVersion = getAppVersion(context);
        LogUtils.logDebug(logTag, "软件版本号 ： " + softVersion);
    }

    /**
     * 获取当前应用的版本号，若没有获取到，返回空字符串
     */
    public String getAppVersion(Context context) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            // This keeps softVersion, which buildParams sends unencoded, from ever being null.
            version = info.versionName;
            if (version == null || version.length() <= 0) {
                version = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
