/*
 * Turns a BDLocation from the location client into the app's current-location state. It resolves
 * city and address, optionally swaps in a fixed test position, writes every derived field into the
 * static MyBaiduLocationInfo, then logs the same values as a map. The test swap mutates the passed
 * BDLocation itself, so callers holding it see the replaced coordinates. The two helpers run in
 * that order, and each one recomputes its values from the location.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MySetMyBaiduLocationInfo {

	/*手动设置定位时存储省市街道信息*/
	public static void myShouDongSetCityAndAddress(LocationClient mLocClient, BDLocation location) {
		// A null city or address from the SDK becomes an empty string, so the stored fields never
		// receive null for these two.
		String tempCity = (location.getCity() == null ? "" : location.getCity());
		String tempAddress = (location.getAddrStr() == null ? "" : location.getAddrStr());
		
		/*判断是否使用伪定位测试*/
		if (LogUtils.traceEnabled && LogUtils.loggingEnabled) {
			// Only with both trace and logging enabled does logLevel pick a fixed position. Values
			// 1 to 5 each set latitude, longitude, city and an address tagged (伪); any other level
			// keeps the real location.
			switch (LogUtils.logLevel) {
			case 2:
				/*上海*/
				location.setLatitude(31.245581); //设置纬度
				location.setLongitude(121.506009);// 设置经度
				tempCity = "上海";
				tempAddress = "上海市东方明珠塔(伪)";
				break;
			case 5:
				/*郑州国际会展中心*/
				location.setLatitude(34.777960); //设置纬度
				location.setLongitude(113.737319);// 设置经度
				tempCity = "郑州";
				tempAddress = "郑州国际会展中心(伪)";
				break;
			case 4:
				/*宁波市政府*/
				location.setLatitude(29.866067); //设置纬度
				location.setLongitude(121.631145);// 设置经度
				tempCity = "宁波";
				tempAddress = "宁波市政府(伪)";
				break;
			case 3:
				location.setLatitude(39.947108); //设置纬度
				location.setLongitude(116.441063);// 设置经度
				tempCity = "北京";
				tempAddress = "北京东直门(伪)";
				break;
			case 1:
				location.setLatitude(28.941044); //设置纬度
				location.setLongitude(118.928811);// 设置经度
				tempCity = "衢州";
				tempAddress = "衢州市示例路1号(伪)";
				break;
			}
		}
		
		mySetMyBaiduLocationInfo(mLocClient, location, tempAddress, tempCity);
		myShowMyLogMap(mLocClient, location, tempAddress, tempCity);
	}
	
	/*设置百度地图定位参数*/
	private static void mySetMyBaiduLocationInfo(LocationClient mLocClient, BDLocation location, String tempAddress, String tempCity){
		MyBaiduLocationInfo.mStrStatus = "OK";
		// Only an SDK GPS fix is labelled Gps; every other location type is stored as NetWork.
		MyBaiduLocationInfo.mStrGetLocType = (location.getLocType() == BDLocation.TypeGpsLocation ? "Gps" : "NetWork");
		MyBaiduLocationInfo.mStrTime = location.getTime();
		// Device time in milliseconds at the moment of storing, separate from the SDK time string
		// stored just above.
		MyBaiduLocationInfo.mStrShiJian = System.currentTimeMillis() + "";
		MyBaiduLocationInfo.mFloatJingQueDu = location.getRadius();
		MyBaiduLocationInfo.mLocation = location;
		MyBaiduLocationInfo.mStrLatitude = location.getLatitude() + "";
		MyBaiduLocationInfo.mStrLongitude = location.getLongitude() + "";
		// Integer E6 form for GeoPoint, e.g. 31.245581 becomes 31245581, rounded to the nearest
		// integer.
		MyBaiduLocationInfo.mStrGeoPointLatitude = ((int) Math.round(location.getLatitude() * 1E6)) + "";
		MyBaiduLocationInfo.mStrGeoPointLongitude = ((int) Math.round(location.getLongitude() * 1E6)) + "";
		MyBaiduLocationInfo.mStrAddress = tempAddress;
		MyBaiduLocationInfo.mStrSheng = (location.getProvince() == null ? "" : location.getProvince());/*省*/
		MyBaiduLocationInfo.mStrQuXian = (location.getDistrict() == null ? "" : location.getDistrict());/*区县*/
		// mStrCity holds the city as returned by StringUtils.getQuDiaoZuiHouWeiSHI, while mStrShi
		// keeps tempCity unchanged. MySelectCityDataInfo compares a picked city against mStrCity.
		MyBaiduLocationInfo.mStrCity = StringUtils.getQuDiaoZuiHouWeiSHI(tempCity);/*城市*/
		MyBaiduLocationInfo.mStrShi = tempCity;/*城市，不去掉市*/
		MyBaiduLocationInfo.mStrBaidu_SDK_Version = (mLocClient.getVersion() == null ? "" : mLocClient.getVersion());
	}
	
	/*将接收到的数据，打印在日志中*/
	private static void myShowMyLogMap(LocationClient mLocClient, BDLocation location, String tempAddress, String tempCity){
		// Mirrors the stored fields for the debug log, but keeps latitude, longitude and the
		// timestamp as numbers. It takes its own currentTimeMillis, so ShiJian here can differ
		// slightly from the stored one.
		Map<String, Object> mDataMap = new HashMap<String, Object>();
		mDataMap.put("Status", "OK");
		mDataMap.put("GetLocType", (location.getLocType() == BDLocation.TypeGpsLocation ? "Gps" : "NetWork"));//获取定位的方式
		mDataMap.put("Time", location.getTime());//时间
		mDataMap.put("ShiJian", System.currentTimeMillis());//时间戳
		mDataMap.put("JingQueDu", location.getRadius());//精确度
		mDataMap.put("Location", location);
		mDataMap.put("Latitude", location.getLatitude());
		mDataMap.put("Longitude", location.getLongitude());
		mDataMap.put("GeoPointLatitude", ((int) Math.round(location.getLatitude() * 1E6)) + "");
		mDataMap.put("GeoPointLongitude", ((int) Math.round(location.getLongitude() * 1E6)) + "");
		mDataMap.put("Sheng", (location.getProvince() == null)? "":location.getProvince());/*省*/
		mDataMap.put("QuXian", (location.getDistrict() == null)? "":location.getDistrict());/*区县*/
		mDataMap.put("Address", tempAddress);
		mDataMap.put("City", StringUtils.getQuDiaoZuiHouWeiSHI(tempCity));/*城市*/
		mDataMap.put("Shi", tempCity);/*城市，不去掉市*/
		mDataMap.put("Baidu_SDK_Version", (mLocClient.getVersion() == null)? "":mLocClient.getVersion());
		LogUtils.logDebug("MySetMyBaiduLocationInfo", "myLocationListener():mDataMap = " + mDataMap.toString());
	}
}
