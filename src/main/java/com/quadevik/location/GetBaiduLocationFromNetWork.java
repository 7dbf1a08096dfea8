/*
 * Looks up the device's approximate location by IP through the Baidu location-by-IP web API and
 * turns the JSON reply into coordinate and address strings. On the instance path, getInstance
 * returns the singleton, and setCallBackNetWork stores the callback and context and starts an
 * AsyncTask. That task's onPostExecute fills the shared mDataMap and calls hasLocation or
 * notLocation, after which the caller reads the map through getMyLocation, which also resets the
 * singleton. Two static methods send the same request on the calling thread and return a new map:
 * one uses the shared static IP suffix and retries once with the fixed suffix, the other always
 * uses the fixed suffix. Coordinates above 10000 are converted from Mercator to degrees by
 * Mercator2lonLatFromNetWork.
 */
package com.quadevik.location;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBaiduLocationFromNetWork {

	private static String PAGETAG = "GetBaiduLocationFromNetWork";

	/**
	 * Created lazily by getInstance and set back to null by removedInstance, so the next
	 * getInstance builds a new object with a new, empty map.
	 */
	private static GetBaiduLocationFromNetWork mInstance = null;// 百度地图创建一个唯一实例
	// 以"="开头，直接拼接在请求参数"&ip"之后
	private static String mStrNetWorkIp = "";

	private Context mContext = null;
	/**
	 * Called back with hasLocation after a reply is stored, or with notLocation on the failures
	 * handled below.
	 */
	private CallBackNetWork mCallBackNetWork = null;

	/**
	 * Holds "Status" ("OK" or "NO") and the location keys; it lives as long as the instance, so
	 * keys stored by an earlier success stay in place when a later request only writes "Status" =
	 * "NO".
	 */
	private Map<String, Object> mDataMap = null;

	private String mStrLatitude = "";// 原始纬度
	private String mStrLongitude = "";// 原始经度

	/**
	 * Integer micro-degree strings derived from the converted latitude and longitude.
	 */
	private String mStrGeoPointLatitude = "";
	private String mStrGeoPointLongitude = "";

	private String mStrShengFen = "";// 省分
	private String mStrAddress = "";// 地址

	private String mStrCity = "";
	/**
	 * Raw city name from the reply; mStrCity is this value passed through
	 * StringUtils.getQuDiaoZuiHouWeiSHI.
	 */
	private String mStrShi = "";

	/**
	 * When called from onPostExecute these run on the main thread; the no-network notLocation runs
	 * on whichever thread called setCallBackNetWork.
	 */
	public interface CallBackNetWork {
		public void hasLocation();

		public void notLocation();
	}

	/**
	 * The request starts at once, so the context must be stored first, because the network check
	 * reads it.
	 */
	public void setCallBackNetWork(CallBackNetWork callBackNetWork,
			Context mContext) {
		mCallBackNetWork = callBackNetWork;
		this.mContext = mContext;
		getBaiduLocationFromNetWork();
	}

	/**
	 * Keeps returning the same object until removedInstance clears the static reference.
	 */
	public static GetBaiduLocationFromNetWork getInstance() {
		if (mInstance == null) {
			mInstance = new GetBaiduLocationFromNetWork();
		}
		return mInstance;
	}

	private GetBaiduLocationFromNetWork() {
		mDataMap = new HashMap<String, Object>();
	}

	/**
	 * If no network is available, it queues the network-error toast, marks the map "NO" and
	 * notifies without sending a request; otherwise it starts a new AsyncTask, because each
	 * AsyncTask instance can run only once.
	 */
	private void getBaiduLocationFromNetWork() {
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			BaiduLocationFromNetWork baiduLocationFromNetWork = new BaiduLocationFromNetWork();
			// The empty argument is never read by doInBackground.
			baiduLocationFromNetWork.execute("");
		} else {
			handlerSafe.sendEmptyMessage(mIntNetworkException);
			mDataMap.put("Status", "NO");
			if (mCallBackNetWork != null) {
				mCallBackNetWork.notLocation();
			}
		}
	}

	private class BaiduLocationFromNetWork extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// Stays empty if any exception is thrown, so onPostExecute treats a failed request the
			// same way as an empty reply.
			String result = "";
			HttpClient mHttpClient = null;
			try {
				// Connection and read timeouts are both 30 seconds.
				BasicHttpParams httpParams = new BasicHttpParams();
				// Set the timeout in milliseconds of HTTP connection.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				// Set the default socket timeout in milliseconds.
				HttpConnectionParams.setSoTimeout(httpParams, 30000);
				mHttpClient = new DefaultHttpClient(httpParams);
				// The query ends with "&ip" followed by the stored suffix; while the suffix is
				// empty, the parameter is sent without a value.
				HttpGet mHttpGet = new HttpGet("http://api.map.baidu.com/location/ip?ak="
						+ QuadevikApplication.mStrKeyWeb + "&ip"
						+ mStrNetWorkIp);
				HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
				result = EntityUtils.toString(mHttpResponse.getEntity());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mHttpClient != null) {
					// Closes the client's connections whether or not the request succeeded.
					mHttpClient.getConnectionManager().shutdown();
				}
			}
			LogUtils.logDebug(PAGETAG, "BaiduLocationFromNetWork : result = " + result
					+ ";");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// For an empty reply sent with an empty suffix, the suffix is switched to the fixed
			// value and the request is run once more; an empty reply after that reports failure.
			// The suffix is static and only cleared by removedInstance, so later requests start
			// with the fixed suffix and get no retry.
			if (MyString.isEmptyServerData(result)) {
				LogUtils.logDebug(PAGETAG, "mStrNetWorkIp = " + mStrNetWorkIp + ";");
				if (MyString.isEmptyServerData(mStrNetWorkIp)) {
					mStrNetWorkIp = "=203.0.113.30";
					getBaiduLocationFromNetWork();
					return;
				} else {
					mDataMap.put("Status", "NO");
					if (mCallBackNetWork != null) {
						mCallBackNetWork.notLocation();
					}
				}
			} else {
				JSONObject resultJson;
				try {
					resultJson = new JSONObject(result);
					LogUtils.logDebug(PAGETAG,
							"getNetWorkBaiduPointXY: mStrNetWorkIp=  "
									+ mStrNetWorkIp + ";");
					LogUtils.logDebug(PAGETAG, "resultJson=  " + resultJson + ";");
					// Only a status of "0" is parsed; any other status marks the map "NO" and
					// returns.
					if ("0".equals(resultJson.get("status").toString())) {
						JSONObject contentJsonObj = resultJson
								.getJSONObject("content");
						JSONObject pointJsonObj = contentJsonObj
								.getJSONObject("point");
						double longitudeX = Double.valueOf(pointJsonObj.get("x")
								.toString());
						double latitudeY = Double.valueOf(pointJsonObj.get("y")
								.toString());
						// Degrees never exceed 180, so values this large are treated as Mercator
						// metres and converted.
						if (longitudeX > 10000) {
							Map<String, Double> TempMap = new HashMap<String, Double>();
							TempMap = Mercator2lonLatFromNetWork(longitudeX,
									latitudeY);
							longitudeX = TempMap.get("X");
							latitudeY = TempMap.get("Y");
						}
						JSONObject addressDetailJsonObj = contentJsonObj
								.getJSONObject("address_detail");

						// Stored as plain decimal strings after any conversion.
						mStrLongitude = String.valueOf(longitudeX);
						mStrLatitude = String.valueOf(latitudeY);

						// Integer micro-degrees, rounded to the nearest: 39.915 becomes 39915000.
						mStrGeoPointLatitude = String
								.valueOf((int) Math.round(1E6 * latitudeY));
						mStrGeoPointLongitude = String
								.valueOf((int) Math.round(1E6 * longitudeX));

						mStrShengFen = addressDetailJsonObj.get("province").toString();
						mStrAddress = contentJsonObj.get("address").toString();

						mStrShi = addressDetailJsonObj.get("city").toString();
						// Logs the map before this reply's fields are put into it, so it shows the
						// previous content.
						LogUtils.logDebug(
								PAGETAG,
								"getNetWorkBaiduPointXY:reMap =  "
										+ mDataMap + ";");
						mDataMap.put("Status", "OK");
					} else {
						mDataMap.put("Status", "NO");
						if (mCallBackNetWork != null) {
							mCallBackNetWork.notLocation();
						}
						return;
					}
				} catch (JSONException e) {
					// Invalid JSON or a missing key such as "content", "point" or "address_detail"
					// ends here as a "NO" failure.
					e.printStackTrace();
					mDataMap.put("Status", "NO");
					if (mCallBackNetWork != null) {
						mCallBackNetWork.notLocation();
					}
					return;
				}
			}

			mDataMap.put("Longitude", mStrLongitude);
			mDataMap.put("Latitude", mStrLatitude);
			mDataMap.put("GeoPointLatitude", mStrGeoPointLatitude);
			mDataMap.put("GeoPointLongitude", mStrGeoPointLongitude);
			mDataMap.put("ShengFen", mStrShengFen);
			mDataMap.put("Address", mStrAddress);

			// Both the processed city and the raw city name are stored, under "City" and "Shi".
			mStrCity = StringUtils.getQuDiaoZuiHouWeiSHI(mStrShi);
			mDataMap.put("City", mStrCity);
			mDataMap.put("Shi", mStrShi);
			// Called only after all keys are written, so the callback can read them through
			// getMyLocation.
			if (mCallBackNetWork != null) {
				mCallBackNetWork.hasLocation();
			}
		}

	}

	/**
	 * Resets the singleton before returning; the map itself is not cleared, so the caller keeps
	 * this data while the next getInstance starts with a new map.
	 */
	public Map<String, Object> getMyLocation() {
		removedInstance();
		return mDataMap;
	}

	/**
	 * Clears the callback, the static instance and the IP suffix, so the next request begins with
	 * an empty suffix again, and empties the cached field strings.
	 */
	public void removedInstance() {
		mCallBackNetWork = null;
		mInstance = null;
		mStrNetWorkIp = "";

		mStrLatitude = "";// 原始纬度
		mStrLongitude = "";// 原始经度

		mStrGeoPointLatitude = "";
		mStrGeoPointLongitude = "";

		mStrShengFen = "";// 省分
		mStrAddress = "";// 地址

		mStrCity = "";

		System.gc();
		LogUtils.logDebug(PAGETAG, "removedInstance()");
	}

	/**
	 * Runs the HTTP request on the calling thread, which Android forbids on the main thread. An
	 * empty reply or a status other than "0" returns an empty map with no retry; only an exception
	 * leads to the retry below.
	 */
	public static Map<String, Object> getBaiduLocationPointXYFromNetWork(
			Context context) {
		String PAGETAG = "GetNetWorkLocationMap";
		Map<String, Object> reMap = new HashMap<String, Object>();
		HttpClient mHttpClient = null;
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// Set the timeout in milliseconds of HTTP connection.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			// Set the default socket timeout in milliseconds.
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			mHttpClient = new DefaultHttpClient(httpParams);
			HttpGet mHttpGet = new HttpGet("http://api.map.baidu.com/location/ip?ak="
					+ QuadevikApplication.mStrKeyWeb + "&ip" + mStrNetWorkIp);
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			String result = EntityUtils.toString(mHttpResponse.getEntity());
			if (!MyString.isEmptyServerData(result)) {
				JSONObject resultJson = new JSONObject(result);
				LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:resultJson =  "
						+ resultJson + ";");
				if ("0".equals(resultJson.get("status").toString())) {
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY: mStrNetWorkIp=  "
							+ mStrNetWorkIp + ";");
					JSONObject contentJsonObj = resultJson
							.getJSONObject("content");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:content=  "
							+ contentJsonObj + ";");
					JSONObject pointJsonObj = contentJsonObj
							.getJSONObject("point");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:point=  "
							+ pointJsonObj + ";");
					double longitudeX = Double.valueOf(pointJsonObj.get("x")
							.toString());
					double latitudeY = Double.valueOf(pointJsonObj.get("y")
							.toString());
					if (longitudeX > 10000) {
						Map<String, Double> TempMap = new HashMap<String, Double>();
						TempMap = Mercator2lonLatFromNetWork(longitudeX,
								latitudeY);
						longitudeX = TempMap.get("X");
						latitudeY = TempMap.get("Y");
					}
					JSONObject addressDetailJsonObj = contentJsonObj
							.getJSONObject("address_detail");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:address_detail=  "
							+ addressDetailJsonObj + ";");
					// Uses different keys from the instance path: "Province" instead of
					// "ShengFen", plus City_code, Street_number, District and Street, and no
					// micro-degree keys.
					reMap.put("Longitude", String.valueOf(longitudeX));
					reMap.put("Latitude", String.valueOf(latitudeY));
					reMap.put("Address", contentJsonObj.get("address")
							.toString());
					reMap.put("Province", addressDetailJsonObj.get("province")
							.toString());
					reMap.put("City_code", addressDetailJsonObj
							.get("city_code").toString());
					reMap.put("Street_number", addressDetailJsonObj
							.get("street_number").toString());
					reMap.put("District", addressDetailJsonObj.get("district")
							.toString());
					reMap.put("Street", addressDetailJsonObj.get("street")
							.toString());
					String strShi = addressDetailJsonObj.get("city").toString();
					String strCity = StringUtils
							.getQuDiaoZuiHouWeiSHI(strShi);
					reMap.put("Shi", strShi);
					reMap.put("City", strCity);
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:reMap =  "
							+ reMap + ";");
				}
			}
		} catch (Exception e) {
			// The recursive call sees the fixed suffix, so a second failure stops there; the
			// suffix stays static afterwards, so later calls use it from the start.
			e.printStackTrace();
			// 仅用固定IP重试一次
			if (!"=203.0.113.30".equals(mStrNetWorkIp)) {
				mStrNetWorkIp = "=203.0.113.30";
				LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY: mStrNetWorkIp=  "
						+ mStrNetWorkIp + ";");
				reMap = getBaiduLocationPointXYFromNetWork(context);
			}
		} finally {
			if (mHttpClient != null) {
				mHttpClient.getConnectionManager().shutdown();
			}
		}

		return reMap;
	}

	/**
	 * Same request and parsing, but the fixed suffix is kept in a local variable, so the shared
	 * static suffix is left untouched. Nothing is retried, and "City" holds the raw city name with
	 * no "Shi" key.
	 */
	public static Map<String, Object> getBaiduLocationPointXYGuDingFromNetWork(
			Context context) {
		String PAGETAG = "GetNetWorkLocationMap";
		Map<String, Object> reMap = new HashMap<String, Object>();
		BufferedReader in = null;
		String mStrNetWorkIpGuDing = "=203.0.113.30";
		HttpClient mHttpClient = null;
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// Set the timeout in milliseconds of HTTP connection.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			// Set the default socket timeout in milliseconds.
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			mHttpClient = new DefaultHttpClient(httpParams);
			HttpGet mHttpGet = new HttpGet("http://api.map.baidu.com/location/ip?ak="
					+ QuadevikApplication.mStrKeyWeb + "&ip"
					+ mStrNetWorkIpGuDing);
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			String result = EntityUtils.toString(mHttpResponse.getEntity());
			if (!MyString.isEmptyServerData(result)) {
				JSONObject resultJson = new JSONObject(result);
				LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:resultJson =  "
						+ resultJson + ";");
				if ("0".equals(resultJson.get("status").toString())) {
					JSONObject contentJsonObj = resultJson
							.getJSONObject("content");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:content=  "
							+ contentJsonObj + ";");
					JSONObject pointJsonObj = contentJsonObj
							.getJSONObject("point");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:point=  "
							+ pointJsonObj + ";");
					double longitudeX = Double.valueOf(pointJsonObj.get("x")
							.toString());
					double latitudeY = Double.valueOf(pointJsonObj.get("y")
							.toString());
					if (longitudeX > 10000) {
						Map<String, Double> TempMap = new HashMap<String, Double>();
						TempMap = Mercator2lonLatFromNetWork(longitudeX,
								latitudeY);
						longitudeX = TempMap.get("X");
						latitudeY = TempMap.get("Y");
					}
					JSONObject addressDetailJsonObj = contentJsonObj
							.getJSONObject("address_detail");
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:address_detail=  "
							+ addressDetailJsonObj + ";");
					reMap.put("Longitude", String.valueOf(longitudeX));
					reMap.put("Latitude", String.valueOf(latitudeY));
					reMap.put("Address", contentJsonObj.get("address")
							.toString());
					reMap.put("Province", addressDetailJsonObj.get("province")
							.toString());
					reMap.put("City_code", addressDetailJsonObj
							.get("city_code").toString());
					reMap.put("Street_number", addressDetailJsonObj
							.get("street_number").toString());
					reMap.put("District", addressDetailJsonObj.get("district")
							.toString());
					reMap.put("Street", addressDetailJsonObj.get("street")
							.toString());
					reMap.put("City", addressDetailJsonObj.get("city")
							.toString());
					LogUtils.logDebug(PAGETAG, "getNetWorkBaiduPointXY:reMap =  "
							+ reMap + ";");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mHttpClient != null) {
				mHttpClient.getConnectionManager().shutdown();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return reMap;
	}

	/**
	 * x scales linearly: X = 20037508.34 gives 180. y goes through exp and atan: Y = 0 gives
	 * 2·atan(1) − π/2 = 0, and larger Y approaches 90.
	 */
	private static Map<String, Double> Mercator2lonLatFromNetWork(double X,
			double Y) {
		Map<String, Double> tempMap = new HashMap<String, Double>();
		double x = X / 20037508.34 * 180;
		double y = Y / 20037508.34 * 180;
		double M_PI = 3.1415926;
		y = 180 / M_PI
				* (2 * Math.atan(Math.exp(y * M_PI / 180.0)) - M_PI / 2.0);
		tempMap.put("X", x);
		tempMap.put("Y", y);
		return tempMap;
	}

	/**
	 * Constant message code; as a final int with a constant value it can serve as a switch case
	 * label.
	 */
	private final int mIntNetworkException = 0;

	/**
	 * Shows the network-error toast for the message queued when no network is available; any other
	 * code is ignored.
	 */
	private BaseHandler handlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case mIntNetworkException:
				ToastUtils.showToastResId(R.string.NetWorkException);// 网络异常
				break;
			default:
				break;
			}
		}
	};
}
