/*
 * Builds the list of request parameters that every call sends. The constructor reads the device
 * model, OS release and app version name, then copies city, latitude and longitude from
 * MySelectCityDataInfo's map. getCommonZiDuan then combines those values with a caller-supplied
 * user id and UUID. PAGETAG is only used for logging during construction, so calling setPAGETAG
 * afterwards changes no existing log line.
 */
package com.quadevik.JieKouGongYongZiDuan;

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

/**
 * 接口共用字段
 *
 */
public class YouKeErQiCommon {
	/**
	 * Log tag for the constructor's system-info lines; it must be set before getPhoneSystemInfo
	 * runs, which the field initializer guarantees.
	 */
	private String PAGETAG = "YouKeErQiCommon" ;
	
	private Context mContext = null ;
	/**
	 * 用户id
	 */
	private String userId ;
	
	/**
	 * 软件UUID
	 */
	private String uuid ;
	
	/**
	 * 用户当前的经纬度
	 */
	private String latitude = "";
	/**
	 * Location fields default to the empty string and keep that value when the city map lacks the
	 * matching key.
	 */
	private String longitude = "";
	
	private String city = "" ;
	
	/**
	 * 传输模式格式
	 */
	private String encoding = "utf-8" ;
	
	/**
	 * 系统类型，安卓为2
	 */
	private String mobileType = "2" ;
	
	/**
	 * 	手机型号
	 */
	private String phoneVersion ;
	
	/**
	 * 系统版本
	 */
	private String systemVersion ;
	
	/**
	 * 客户端软件版本号
	 */
	private String softVersion ;
	
	public List<NameValuePair> paramsList ;
	
	public YouKeErQiCommon(Context context){
		this.mContext = context ;
		
		getPhoneSystemInfo() ;
		Map<String, String> mapCityInfo = MySelectCityDataInfo.getMySelectCityDataInfo();
		// Presence is tested with the literal key, while the value is read through
		// MySelectCityDataInfo's key constant.
		if(mapCityInfo.containsKey("City")){
			city = mapCityInfo.get(MySelectCityDataInfo.KeyCity).toString().trim() ;
		}
		if(mapCityInfo.containsKey("Latitude")){
			latitude = mapCityInfo.get(MySelectCityDataInfo.KeyLatitude).toString().trim() ;
		}
		if(mapCityInfo.containsKey("Longitude")){
			longitude = mapCityInfo.get(MySelectCityDataInfo.KeyLongitude).toString().trim() ;
		}
	}
	
	/**
	 * Each call builds a new list and also stores it in the public paramsList, replacing the list
	 * from the previous call. Only city and phoneVersion are URL-encoded as UTF-8 form data, so a
	 * model "Pixel 5" is sent as "Pixel+5"; all other values are sent raw.
	 */
	public List<NameValuePair> getCommonZiDuan(String strUserId,String strUUID) throws UnsupportedEncodingException{
		 paramsList = new ArrayList<NameValuePair>();
			paramsList.add(new BasicNameValuePair("userId", strUserId));
			paramsList.add(new BasicNameValuePair("uuid", strUUID));

			paramsList.add(new BasicNameValuePair("latitude", latitude));
			paramsList.add(new BasicNameValuePair("longitude", longitude));
			paramsList.add(new BasicNameValuePair("city", URLEncoder.encode(city, encoding)));

			paramsList.add(new BasicNameValuePair("softVersion", softVersion));
			paramsList.add(new BasicNameValuePair("phoneVersion",URLEncoder.encode(phoneVersion,encoding)));
			paramsList.add(new BasicNameValuePair("systemVersion", systemVersion));
			paramsList.add(new BasicNameValuePair("encoding", encoding));
			paramsList.add(new BasicNameValuePair("mobileType",mobileType));

			// The user id is used as the log tag here, not PAGETAG.
			LogUtils.logDebug(strUserId, "paramsList " + paramsList + ";");
		
		return paramsList;
	}
	
	/**
	 * 设置对应页面的Tag名称，提示在日志方便查看
	 * @param strPageTag	页面tag
	 */
	public void setPAGETAG(String strPageTag){
		this.PAGETAG = strPageTag ;
	}
	
	/**
	 * 获取手机的系统版本号及版本名称
	 */
	private void getPhoneSystemInfo(){
		// 系统版本及名称 :
		phoneVersion = android.os.Build.MODEL;
		systemVersion = android.os.Build.VERSION.RELEASE;
		LogUtils.logDebug(PAGETAG, "系统版本号  ： " + systemVersion);
		
		// 软件版本号及名称 :
		softVersion = this.getAppVersionName(mContext);
		LogUtils.logDebug(PAGETAG, "软件版本号 ： " + softVersion);
	}
	
	/**
	 * 得到应用程序VersionName
	 * @param context	当前Activity的上下文
	 * @return VersionName	返回： 版本名称
	 */
	public String getAppVersionName(Context context) {
		// Returns the package's versionName, or "" when it is null, empty or any exception is
		// thrown, for example when the package is not found.
		String strCurrentVerno = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			strCurrentVerno = pi.versionName;
			if (strCurrentVerno != null && strCurrentVerno.length() > 0) {
				return strCurrentVerno;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		strCurrentVerno = "";
		return strCurrentVerno;
	}
}
