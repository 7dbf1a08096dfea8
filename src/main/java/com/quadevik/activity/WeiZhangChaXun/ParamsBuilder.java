/*
 * Builds the common request parameters for violation queries: user and session ids, location, app
 * version, device model, OS version, encoding and a mobile type. The constructor collects device
 * data and copies city, latitude and longitude from LocationStore once. Later buildParams calls
 * therefore send the location as it was at construction time. Each buildParams call creates a new
 * list and also stores it in paramsList.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamsBuilder {
	private Context context = null;
	private String userId, uuid, softVersion, phoneModel, systemVersion;
	public List<NameValuePair> paramsList = null;
	private String logTag = "WeiZhangTongYongZiDuan";

	/**
	 * The location fields stay empty strings when LocationStore has no entry for them. mobileType
	 * is always "2", and encoding names the charset URLEncoder uses below.
	 */
	private String latitude = "", longitude = "", city = "",
			encoding = "utf-8", mobileType = "2";

	public ParamsBuilder(Context context) {
		this.context = context;
		// 获取设备信息
		collectDeviceInfo();

		Map<String, String> locationMap = LocationStore.getLocationMap();
        if (locationMap.containsKey("City")) {
            city = locationMap.get(LocationStore.CITY_KEY).toString().trim();
		}

        if (locationMap.containsKey("Latitude")) {
            latitude = locationMap.get(LocationStore.LATITUDE_KEY).toString()
					.trim();
        }
        if (locationMap.containsKey("Longitude")) {
            longitude = locationMap.get(LocationStore.LONGITUDE_KEY)
					.toString().trim();
        }
	}

	/**
	 * The userId and uuid arguments are the values sent; the same-named fields are not used here.
	 */
	public List<NameValuePair> buildParams(String userId, String uuid)
			throws UnsupportedEncodingException {
		paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("userId", userId));
		paramsList.add(new BasicNameValuePair("uuid", uuid));
		paramsList.add(new BasicNameValuePair("latitude", latitude));
		paramsList.add(new BasicNameValuePair("longitude", longitude));
		// Only city and phone model are URL-encoded, with UTF-8. For example, a space in either
		// becomes "+" while the other values go out as they are.
		paramsList.add(new BasicNameValuePair("city", URLEncoder.encode(city,
				encoding)));
		paramsList.add(new BasicNameValuePair("softVersion", softVersion));
		paramsList.add(new BasicNameValuePair("phoneVersion", URLEncoder.encode(
				phoneModel, encoding)));
		paramsList.add(new BasicNameValuePair("systemVersion", systemVersion));
		paramsList.add(new BasicNameValuePair("encoding", encoding));
		paramsList.add(new BasicNameValuePair("mobileType", mobileType));

		LogUtils.logDebug(userId, "paramsList " + paramsList + ";");

		return paramsList;
	}

	public void setLogTag(String tag) {
		logTag = tag;
	}

	/**
	 * 设置手机基本信息
	 */
	private void collectDeviceInfo() {
		phoneModel = android.os.Build.MODEL;
		systemVersion = android.os.Build.VERSION.RELEASE;
		LogUtils.logDebug(logTag, "系统版本号  ： " + systemVersion);

		softVersion = getAppVersion(context);
		LogUtils.logDebug(logTag, "软件版本号 ： " + softVersion);
	}

	/** 获取版本号 */
	public String getAppVersion(Context ctx) {
		String version = "";
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			version = pi.versionName;
			if (version == null || version.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
