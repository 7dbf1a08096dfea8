/*
 * Builds the list of common form fields that requests in this package send. The constructor runs
 * once and reads device model, OS release, app version name and the stored selected city, latitude
 * and longitude. Each getCommonZiDuan call then adds the caller's userId and uuid to these cached
 * values. City and model are URL-encoded before they go into the list.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MySelectCityDataInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeiZhangTongYongZiDuan {
	private String PAGETAG = "WeiZhangTongYongZiDuan";
	private String latitude = "";
	private String longitude = "";
	private String city = "";
	private String encoding = "utf-8";
	private String mobileType = "2";
	private String userId;
	private String uuid;
	private String softVersion;
	private String phoneVersion;
	private String systemVersion;
	public List<NameValuePair> paramsList;
	private Context mContext;
	/**
	 * mContext must be set before getPhoneSystemInfo runs, because the app version lookup reads
	 * it.
	 */
	public WeiZhangTongYongZiDuan(Context context)
	{
		mContext = context;
		getPhoneSystemInfo();
		Map<String, String> map = MySelectCityDataInfo.getMySelectCityDataInfo();
		// Each location field stays an empty string when its key is missing from the map.
		if(map.containsKey("City"))
		{
			city = map.get(MySelectCityDataInfo.KeyCity).toString().trim();
		}
		if(map.containsKey("Latitude"))
		{
			latitude = map.get(MySelectCityDataInfo.KeyLatitude).toString().trim();
		}
		if(map.containsKey("Longitude"))
		{
			longitude = map.get(MySelectCityDataInfo.KeyLongitude).toString().trim();
		}
	}
	public List<NameValuePair> getCommonZiDuan(String userId,String uuid) throws UnsupportedEncodingException
	{
		// A new list is made on every call, and it replaces whatever paramsList held before.
		paramsList = new ArrayList<NameValuePair>();	
		paramsList.add(new BasicNameValuePair("userId", userId));//获取用户标示
		paramsList.add(new BasicNameValuePair("uuid", uuid));

		paramsList.add(new BasicNameValuePair("latitude", latitude));//选择的纬度
		paramsList.add(new BasicNameValuePair("longitude", longitude));//选择的经度
		// URLEncoder turns spaces into "+", so a city such as "New York" is sent as "New+York".
		paramsList.add(new BasicNameValuePair("city",URLEncoder.encode(city,encoding)));//选择的城市
		
		//软件版本参数
		paramsList.add(new BasicNameValuePair("softVersion", softVersion));
		// Build.MODEL is encoded the same way, so "Pixel 5" becomes "Pixel+5".
		paramsList.add(new BasicNameValuePair("phoneVersion", URLEncoder.encode(phoneVersion, encoding)));
		paramsList.add(new BasicNameValuePair("systemVersion", systemVersion));

		paramsList.add(new BasicNameValuePair("encoding", encoding));
		paramsList.add(new BasicNameValuePair("mobileType", mobileType));
		LogUtils.logDebug(userId, "paramsList "+paramsList+";");
		return paramsList;
	}
	public void setPAGETAG(String PAGETAG)
	{
		this.PAGETAG = PAGETAG;
	}
	/**
	 * 获取手机型号、Android系统的版本号和软件版本号
	 */
	private void getPhoneSystemInfo()
	{
		phoneVersion=Build.MODEL;
		systemVersion=Build.VERSION.RELEASE;
		LogUtils.logDebug(PAGETAG, "系统版本号  ： "+systemVersion);
		softVersion = getAppVersionName(mContext);
		LogUtils.logDebug(PAGETAG, "软件版本号 ： "+softVersion);
	}
	/**
	 * 获取软件版本名称，取不到时返回空字符串
	 */
	public String getAppVersionName(Context context)
	{
		// Starts as empty so that a failed lookup returns "" instead of null.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if(versionName != null && versionName.length() > 0)
			{
				return versionName;
			}
			// Reached when versionName is null or empty, so callers never get null.
			versionName = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
