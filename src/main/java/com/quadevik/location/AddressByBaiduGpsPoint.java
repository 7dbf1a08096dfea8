/*
 * Looks up a formatted address and city for a latitude and longitude pair through the Baidu
 * geocoder and reports the outcome through a callback. Callers take the singleton from getInstance
 * and call setCallbackAddressBaidu, which stores the callback and context and then starts the
 * lookup. An AsyncTask fetches the JSON off the main thread, and onPostExecute parses it. On
 * success it fills the shared map with Address, City and Shi and calls hasAddress; the caller then
 * reads the map through getMyAddress, which also releases the singleton. The handled failure paths
 * call notAddress and release the instance themselves.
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

public class AddressByBaiduGpsPoint {

	private static String PAGETAG = "AddressByBaiduGpsPoint";
	//构造函数；
	private AddressByBaiduGpsPoint(){
		mDataMap = new HashMap<String, Object>();
	}
	
	/**
	 * Created lazily in getInstance and set back to null by removedInstance.
	 */
	private static AddressByBaiduGpsPoint mInstance;
	
	private Context mContext = null;
	
	private Map<String, Object> mDataMap = null;
	
	private CallbackAddressBaidu mCallbackAddressBaidu;
	
	private final int mIntNetworkException = 0;
	
	/**
	 * Shows the network-error toast when it receives mIntNetworkException and ignores any other
	 * message code.
	 */
	private BaseHandler handlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case mIntNetworkException:{
				ToastUtils.showToastResId(R.string.NetWorkException);
			}break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 设置回调并开始获取地址
	 * @param mCallbackAddressBaidu
	 * @param mContext
	 * @param mStrLatitude
	 * @param mStrLongitude
	 */
	public void setCallbackAddressBaidu(CallbackAddressBaidu mCallbackAddressBaidu,Context mContext,String mStrLatitude,String mStrLongitude){
		this.mCallbackAddressBaidu = mCallbackAddressBaidu;
		// The context must be stored before getAddress runs, because the network check reads it.
		this.mContext = mContext;
		getAddress(mStrLatitude, mStrLongitude);
	}
	
	//单一实例：
	public static AddressByBaiduGpsPoint getInstance(){
		// A new instance is built only when none exists yet or the previous one was released.
		if(mInstance == null){
			mInstance = new AddressByBaiduGpsPoint();
		}
		return mInstance;
	}
	
	
	private void getAddress(final String mStrLatitude,final String mStrLongitude){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		
		// Without a network no request is made; the toast is shown, notAddress is reported and
		// the instance is released.
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			// A fresh task is created on every call, because an AsyncTask can execute only once.
			MyAddressByBaiduGpsPoint myAddressCity = new MyAddressByBaiduGpsPoint();
			// The order matters: params[0] is the latitude and params[1] is the longitude.
			myAddressCity.execute(mStrLatitude,mStrLongitude);
		}
		else{
			handlerSafe.sendEmptyMessage(mIntNetworkException);
			if(mCallbackAddressBaidu != null)
				mCallbackAddressBaidu.notAddress();
			removedInstance();
		}
	}
	
	private class MyAddressByBaiduGpsPoint extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			// Stays empty when building the request, executing it or reading the body throws.
			String result = "";
			
			try {
				BasicHttpParams httpParameters = new BasicHttpParams();
		           // 连接超时
		           HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		           // 响应超时
		           HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		           HttpClient client = new DefaultHttpClient(httpParameters);
		           // For example, 39.9 and 116.4 give location=39.9,%20116.4, followed by the key
		           // from QuadevikApplication.mStrBaiDuMapKey.
		           HttpGet request = new HttpGet("http://api.map.baidu.com/geocoder?output=json&location=" + params[0] + ",%20" +params[1] + "&key=" + QuadevikApplication.mStrBaiDuMapKey);
		           LogUtils.logDebug(PAGETAG, "request = " + request.getURI() + ";");
		           HttpResponse response = client.execute(request);
		           result = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(MyString.isEmptyServerData(result)){
				if(mCallbackAddressBaidu != null)
					mCallbackAddressBaidu.notAddress();
				removedInstance();
			}else{
				String mStrAddress = "";
				String mStrShi = "";
				// If parsing fails or status is not "OK", notAddress is reported and the singleton
				// is dropped.
				try {
					JSONObject resultJson = new JSONObject(result);
					LogUtils.logDebug(PAGETAG, "resultJson = " + resultJson + ";");
					// The check passes only when status is the string "OK"; a numeric status never
					// matches.
					if("OK".equals(resultJson.get("status"))){
						JSONObject resultJsonSub = resultJson.getJSONObject("result");
						mStrAddress = resultJsonSub.getString("formatted_address");
						mStrShi = resultJsonSub.getJSONObject("addressComponent").getString("city");
						LogUtils.logDebug(PAGETAG, "resultJsonSub " + resultJsonSub + "、address = " + mStrAddress + "、Shi = " + mStrShi);
					}else{
						if(mCallbackAddressBaidu != null)
							mCallbackAddressBaidu.notAddress();
						removedInstance();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallbackAddressBaidu != null)
						mCallbackAddressBaidu.notAddress();
					removedInstance();
					return;
				}
				
				mDataMap.put("Address", mStrAddress);
				// City holds the value produced by StringUtils.getQuDiaoZuiHouWeiSHI, while Shi
				// keeps the raw city string.
				String mStrCity = StringUtils.getQuDiaoZuiHouWeiSHI(mStrShi);
				mDataMap.put("City", mStrCity);
				mDataMap.put("Shi", mStrShi);
				LogUtils.logDebug(PAGETAG, "mCallbackAddress = " + mCallbackAddressBaidu + ";");
				// The success path does not release the instance; that happens when the caller
				// calls getMyAddress.
				if(mCallbackAddressBaidu != null)
					mCallbackAddressBaidu.hasAddress();
			}
		}
	}
	
	/**
	 * Releases the singleton first but still returns this object's map, so the caller keeps these
	 * values while the next getInstance starts with an empty map. Call it after hasAddress,
	 * because before that the keys may be missing.
	 */
	public Map<String, Object> getMyAddress(){
		removedInstance();
		return mDataMap;
	}
	
	/**
	 * 回收单例；
	 */
	public void removedInstance(){
		// Clears the context, the callback and the static reference, but leaves mDataMap intact.
		LogUtils.logDebug(PAGETAG, "removedInstance()");
		mContext = null;
		mCallbackAddressBaidu = null;
		mInstance = null;
		System.gc();
	}
	
	/**
	 * Receives the result of a lookup: hasAddress once the map is filled, and notAddress on the
	 * failure paths.
	 */
	public interface CallbackAddressBaidu{
		
		public void hasAddress();
		
		public void notAddress();
	}

}
