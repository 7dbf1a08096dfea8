/*
 * Builds the shared parameter list sent with server requests. getGongGongZiDuan loads the latest
 * stored user. It takes coordinates and city from the live location values when the static
 * isNearByFriend flag is set, and otherwise from the selected-city map read in the constructor. It
 * then adds device, version and user fields. Free-text values such as the address, city and phone
 * model are URL-encoded as UTF-8, and the encoding parameter reports that charset.
 */
package com.quadevik.common.MyServletUtil;

import android.content.Context;

import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.device.DeviceInfo;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MySelectCityDataInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * @说明：新接口公共字段类
 */
public class MyNewGongGongZiDuan {
	public String latitude, longitude, city;
	public Map<String, String> map;
	/**
	 * Static, so setting it once switches the location source for every later getGongGongZiDuan
	 * call on any instance.
	 */
	public static boolean isNearByFriend = false;

	public static boolean isNearByFriend() {
		return isNearByFriend;
	}

	public static void setNearByFriend(boolean isNearByFriend) {
		MyNewGongGongZiDuan.isNearByFriend = isNearByFriend;
	}

	public static String Version = "2.0.0";

	public MyNewGongGongZiDuan() {
		map = MySelectCityDataInfo.getMySelectCityDataInfo();

	}

	public List<NameValuePair> getGongGongZiDuan(Context context)
			throws UnsupportedEncodingException {
		MyUserDbInfo dbInfo = new MyUserDbInfo(context);
		// Has to run before mStrUserId and mStrUserUuId are read below.
		dbInfo.myGetUserInfoLast();
		if (isNearByFriend) {
			latitude = MyBaiduLocationInfo.mStrLatitude;
			longitude = MyBaiduLocationInfo.mStrLongitude;
			// Only the live city is trimmed; the map branch passes its values as stored.
			city = MyBaiduLocationInfo.mStrCity.trim();
		} else {
			latitude = map.get(MySelectCityDataInfo.KeyLatitude).toString();
			longitude = map.get(MySelectCityDataInfo.KeyLongitude).toString();
			city = map.get(MySelectCityDataInfo.KeyCity).toString();
		}

		// 公共请求参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", Version));// 版本号
		params.add(new BasicNameValuePair("currentLocation",
				getChinaEncode(MyBaiduLocationInfo.mStrAddress)));// 当前地址
		params.add(new BasicNameValuePair("latitude", latitude));// 纬度
		params.add(new BasicNameValuePair("longitude", longitude));// 经度
		params.add(new BasicNameValuePair("city", getChinaEncode(city)));// 城市
		params.add(new BasicNameValuePair("softVersion",
				DeviceInfo.softVersion));// 软件版本号
		params.add(new BasicNameValuePair("phoneVersion",
				getChinaEncode(DeviceInfo.phoneModel)));// 手机型号
		params.add(new BasicNameValuePair("systemVersion",
				DeviceInfo.systemVersion));// 系统版本号
		params.add(new BasicNameValuePair("encoding", UTF8));// 编码格式
		// MyString.isEmptyServerData decides the fallback: an empty user id or uuid becomes
		// "12345", while openfireId below gets mStrUserId with no fallback.
		params.add(new BasicNameValuePair("userId",
				(MyString.isEmptyServerData(dbInfo.mStrUserId)) ? "12345"
						: dbInfo.mStrUserId));// 用户id
		params.add(new BasicNameValuePair("uuid",
				(MyString.isEmptyServerData(dbInfo.mStrUserUuId)) ? "12345"
						: dbInfo.mStrUserUuId));// uuid
		// 用于openFire聊天系统
		params.add(new BasicNameValuePair("openfireId", dbInfo.mStrUserId));
		// 手机类型
		params.add(new BasicNameValuePair("mobileType",
				DeviceInfo.mobileType));
		// 回收dbInfo对象
		dbInfo.myHuiShou();
		// dbInfo is recycled only after every one of its fields has been read into params.
		return params;
	}

	public static String UTF8 = "utf-8";
	public static String GBK = "GBK";

	/**
	 * @说明：汉字转码
	 * @param strChina
	 *            需要转码的汉字
	 * @return 转码后的字符串
	 */
	public static String getChinaEncode(String strChina)
			throws UnsupportedEncodingException {
		// UTF-8 form encoding turns each Chinese character into three %XX escapes and a space into
		// '+'.
		return URLEncoder.encode(strChina, UTF8);
	}

}
