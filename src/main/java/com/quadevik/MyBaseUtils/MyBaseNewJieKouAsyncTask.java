/*
 * Posts a form to a configurable URL in the background and returns the body to result on the UI
 * thread. Callers set the URL and parameter map through a constructor or setParamsa. getHp merges
 * those parameters over the common fields from MyNewGongGongZiDuan and encodes them as UTF-8 form
 * data. doInBackground sends the form with 5-second timeouts and records the status in
 * mIntNetWork. onPostExecute dismisses the optional progress dialog, calls result, then checks the
 * JSON code field and shows the re-login dialog for 101 or 106.
 */
package com.quadevik.MyBaseUtils;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyString.MyString;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现处理新接口网络访问数据
 */
public abstract class MyBaseNewJieKouAsyncTask extends AsyncTask<String, String, String> {

	//本类对象创建者
	private String mStrClassName = "";
	//等待框
	private ProgressDialog mProgressDialog = null;
	
	/**
	 * Used to build the common fields, the progress dialog and the re-login dialog.
	 */
	private Context mContext = null;
	
	//参数，不需要时传null
	private Map<String, Object> mMap = null;
	
	//URL
	private String mUrl = null;
	
	//是否显示进度条，默认为false
	private boolean mIsShowProgressDialog = false;
	
	//获取网络状态码
	public int mIntNetWork = 200;

	
	/**
	 * 
	 * @param context
	 */
	public MyBaseNewJieKouAsyncTask(Context context) {
		// With this constructor and the boolean one, the URL and map stay null until setParamsa is
		// called, which must happen before execute.
		mContext = context;
		mStrClassName = MyString.getClassName(this) + "___";
		//设置参数
		setParamsa(null, null);
		//是否显示进度条
		isShowProgressDialog(mIsShowProgressDialog);
	}
	
	
	/**
	 * 
	 * @param context
	 * @param isShwo 是否显示进度条，默认为false
	 */
	public MyBaseNewJieKouAsyncTask(Context context, boolean isShwo) {
		mContext = context;
		mStrClassName = MyString.getClassName(this) + "___";
		//设置参数
		setParamsa(null, null);
		//是否显示进度条
		isShowProgressDialog(isShwo);
	}
	
	/**
	 * 
	 * @param context
	 * @param isShwo 是否显示进度条，默认为false
	 * @param url 网络访问链接
	 * @param map 网络访问参数
	 */
	public MyBaseNewJieKouAsyncTask(Context context, String url, Map<String, Object> map, boolean isShwo) {
		mContext = context;
		mStrClassName = MyString.getClassName(this) + "___";
		//设置参数
		setParamsa(url, map);
		//是否显示进度条
		isShowProgressDialog(isShwo);
	}

	/**
	 *也传入参数
	 */
	protected void setParamsa(String url, Map<String, Object> map){
		mUrl = url;
		mMap = map;
	}
	
	/**
	 * 是否显示进度条
	 */
	protected void isShowProgressDialog(boolean isShwo){
		mIsShowProgressDialog = isShwo;
	}

	
	/**
	 * 把数据封装进去
	 * @return
	 */
	protected HttpPost getHp() {
		// The post is built outside the try, so a null or malformed URL throws to doInBackground's
		// general catch. A failure while building the parameters is only printed, and the post
		// then goes without a body.
		HttpPost myHttpPost = new HttpPost(mUrl);
		try {
			List<NameValuePair> paramsa = getListParamsa(mMap);
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebugFor(this, mStrClassName + "getHp()_paramsa = " + paramsa.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebugFor(this, mStrClassName + "getHp()_HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}
	
	/**
	 * 把数据封装进去
	 * @return
	 */
	protected List<NameValuePair> getListParamsa(Map<String, Object> map) {
		// A null map throws here, and getHp catches it. Keys and values are paired by index from
		// the same map's keySet and values arrays.
		LogUtils.logDebugFor(this, "getListParamsa(): map = " + map.toString() + ";");
		Object[] keys = map.keySet().toArray();
		Object[] values = map.values().toArray();
		MyNewGongGongZiDuan common = new MyNewGongGongZiDuan();
		//公共字段
		List<NameValuePair> paramsa = null;
		try {
			// Caller entries override common fields: a key already in the common list replaces
			// that entry in place, and any other key is appended. Example: if the common list
			// holds five pairs and the map has one new key plus one key matching the common list,
			// the result holds six pairs. Values are URL-encoded here, before UrlEncodedFormEntity
			// applies its own form encoding.
			paramsa = common.getGongGongZiDuan(mContext);
			for (int i = 0; i < map.size(); i++) {
				String tempKey = keys[i].toString();
				String tempvalue = values[i].toString();
				int myIntHas = getKeyIndex(paramsa, tempKey);
				if (myIntHas != -1) {
					paramsa.set(myIntHas, new BasicNameValuePair(tempKey, URLEncoder.encode(tempvalue, MyNewGongGongZiDuan.UTF8)));
				} else {
					paramsa.add(new BasicNameValuePair(tempKey, URLEncoder.encode(tempvalue, MyNewGongGongZiDuan.UTF8)));
				}
				LogUtils.logDebugFor(this, "paramsa["+i+"] = "+ tempKey + ":" + tempvalue+";");
			}
			showMyLog(paramsa);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If an encoding exception occurs, the list is returned as far as it got, or null if the
		// common fields were never obtained.
		return paramsa;
	}
	
	private void showMyLog(List<NameValuePair> paramsa) {
		if (paramsa != null) {
			LogUtils.logDebugFor(this, "paramsa.size() = " + paramsa.size() + ";");
			for (int j = 0; j < paramsa.size(); j++) {
			}
		}
	}

	/**
	 * 获取重复字段的位置
	 * @param list
	 * @param str
	 * @return -1则无，否则返回位置
	 */
	private int getKeyIndex(List<NameValuePair> list, String str) {
		// The loop has no break, so with duplicate names it returns the last matching index; for
		// example, names a, b, a searched for a gives 2.
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			if (str.equals(list.get(i).getName())) {
				index = i;
				LogUtils.logDebugFor(this, "重复的字段：list["+i+"]：Name = " + str + "；");
			}
		}
		return index;
	}

	
	/**
	 * 获取网络数据
	 * @param params
	 * @return 服务端返回数据
	 */
	@Override
	protected String doInBackground(String... params) {
		
		String result = "";
		String msg = "";
		DefaultHttpClient hc = null;
		try {
			// 超时设置
			BasicHttpParams httpParams = new BasicHttpParams();
			// Uses 5000 ms for both connecting and reading.
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 5000);
			hc = new DefaultHttpClient(httpParams);

			HttpPost httpPost = getHp();
			LogUtils.logDebugFor(this, "httpPost.getURI() = " + httpPost.getURI() + ";");
			// The status is stored in public mIntNetWork, which stays at its initial 200 if this
			// call throws. Only status 200 reads the body; 400, 404, 888 and any other status just
			// build a log message, so result stays empty.
			HttpResponse hr = hc.execute(httpPost);
			
			// 跟服务器连接成功
			mIntNetWork = hr.getStatusLine().getStatusCode();
			// 当响应值为400时，请求出错
			// 当响应值为404时，请求地址错误，不存在
			// 当响应值为888时，服务器错误
			switch (mIntNetWork) {
			case 200:
				result = EntityUtils.toString(hr.getEntity());
				msg = "Http_NetWork = " + mIntNetWork;
				break;
			case 400:
				msg = "错误的参数、错误码、iNetWork = " + mIntNetWork;
				break;
			case 404:
				msg = "没有的接口、错误码、iNetWork = " + mIntNetWork;
				break;
			case 888:
				msg = "服务器错误、错误码、iNetWork = " + mIntNetWork;
				break;
			default:
				msg = "错误的其他、错误码、iNetWork = " + mIntNetWork;
				break;
			}
			LogUtils.logDebugFor(this, mStrClassName + msg + ";");
		} catch (SocketTimeoutException e) {
			// 提交一个超时消息
			e.printStackTrace();
			// Each failure path sends a CommonHandler code, shows a toast and calls the myTimeOut
			// hook, which by default does nothing. This happens for any exception, not only
			// timeouts, and all of it runs on the background thread before the empty result is
			// returned.
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
			ToastUtils.showToast(MyString.NetWorkRequestTimeOutException);
			//网络访问超时
			myTimeOut();
		} catch (ConnectTimeoutException e) {
			// 提交一个超时消息
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
			ToastUtils.showToast(MyString.NetWorkConnectTimeOutException);
			//网络访问超时
			myTimeOut();
		} catch (Exception e) {
			// else other exception too while try to connect
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_EXCEPTION, 0, 0, null);
			ToastUtils.showToast(MyString.NetWorkException);
			e.printStackTrace();
			//网络访问超时
			myTimeOut();
		} finally {
			if (hc != null) {
				hc.getConnectionManager().shutdown();
			}
		}
		LogUtils.logDebugFor(this, mStrClassName + msg + ";");
		return result;
	}
	
	/**
	 * 网络访问超时
	 */
	public void myTimeOut() {}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			// The dialog is created only when requested and not already present; any exception
			// while showing it is printed and ignored.
			if (mIsShowProgressDialog && mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(mContext, "", "网络连接中，请稍候...");
				mProgressDialog.setCancelable(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		LogUtils.logDebugFor(this, mStrClassName + "Http_result = " + result + ";");

		// The dialog is dismissed first. result is then called for every outcome, including the
		// empty string after a failure, before the code check below.
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		result(result);
		
		//返回数据不为空时
		if (MyString.isEmptyServerData(result) == false) {
			try {
				JSONObject myJsonResult = new JSONObject(result);
				// A body without a code field keeps -1 and falls to the default branch; only 101
				// and 106 trigger resultCode106.
				int code = -1;
				//判断返回是否有状态码
				if (myJsonResult.has("code")) {
					code = myJsonResult.getInt("code");
				}
				switch (code) {
					case 101:
					case 106:
						LogUtils.logDebugFor(this, mStrClassName + "code = " + code + ";");
						//退出软件
						resultCode106();
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				// Reached when a non-empty body is not valid JSON or its code is not an int; the
				// toast shows mIntNetWork.
				ToastUtils.showToast("网络状态码：" + mIntNetWork);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取网络数据成功，操作
	 * @param result 网络数据
	 */
	protected abstract void result(String result);
	
	/**
	 * 验证失败，要退出
	 */
	protected void resultCode106() {
		try {
			// The dialog cannot be cancelled, so the user can only confirm, which exits the
			// application. A BadTokenException from a context whose window is gone is printed.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			 builder.setTitle("警告");
			 builder.setCancelable(false);
			 builder.setMessage("验证失败，请重新登陆");
			 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		        	 //退出软件
		        	 QuadevikApplication.exitApplication(mContext, true, true);
		         }
		     })
			 .show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
