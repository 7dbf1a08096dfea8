/*
 * Runs one form-encoded HTTP POST on an AsyncTask. onPreExecute may show a progress dialog,
 * doInBackground fixes the URL and map through setRequest and calls requestNetwork, and
 * onPostExecute hands the body string to handleResponse. requestNetwork builds the post with
 * createHttpPost, which merges the caller's map into the base list from RequestParams2, and it
 * returns the body only for status 200. handleResponse closes the dialog, gives the raw string to
 * the subclass's onResult, and shows a re-login dialog when the JSON code is 101 or 106.
 */
package com.quadevik.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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
 * Post请求
 */

public abstract class BaseHttpTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		// A subclass's setRequest reads the fields it sets after the constructor, so it is asked
		// here, once they are set.
		setRequest(url, requestParams);
		return requestNetwork(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	private String logPrefix = "";
	private ProgressDialog progressDialog = null;
	Context context = null;
	private Map<String, Object> requestParams = null;
	private String url = null;
	private boolean showProgress = false;
	/**
	 * Holds the HTTP status of the response. It stays 200 when no response arrives, for example
	 * after a timeout.
	 */
	public int statusCode = 200;

	/**
	 * With no URL here, the subclass's setRequest gives it when the task runs, because
	 * createHttpPost reads the URL.
	 */
	public BaseHttpTask(Context context) {
		this.context = context;
		this.logPrefix = StringUtils2.getSimpleClassName(this) + "___";
		setShowProgress(showProgress);
	}

	@SuppressWarnings("unchecked")
	public BaseHttpTask(Context context, String url,
			Map<?, ?> params, boolean bShow) {
		
		this.context = context;
		this.logPrefix = StringUtils2.getSimpleClassName(this) + "___";
		this.url = url;
		this.requestParams = (Map<String, Object>) params;
		setShowProgress(bShow);
	}

	public BaseHttpTask(Context context, boolean bShow) {
		this.context = context;
		this.logPrefix = StringUtils2.getSimpleClassName(this) + "___";
		setShowProgress(bShow);
	}

	/**
	 * Subclasses override this to supply the URL and map. doInBackground calls it with the current
	 * fields, so the base version leaves them as they are.
	 */
	protected void setRequest(String url, Map<String, Object> params) {
		this.url = url;
		this.requestParams = params;
	}

	public void setShowProgress(boolean bShow) {
		this.showProgress = bShow;
	}

	protected HttpPost createHttpPost() {
		HttpPost httpPost = new HttpPost(url);

		try {

			List<NameValuePair> paramsa = buildParams(requestParams);
			// If building the list throws, for example on a null value in the map, the exception
			// is printed and the post goes out with no body.
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtils.logDebugFor(this, logPrefix + "getHp()_HttpPost = "
				+ httpPost.getURI() + ";");
		return httpPost;
	}

	/**
	 * Starts from the base parameter list of RequestParams2. For each map entry it replaces the
	 * pair with the same name or appends a new one, with the value URL-encoded using
	 * RequestParams2.encoding. Keys and values are paired by position in the keySet and values
	 * arrays, which follow the same order for one unchanged map. A null map leaves the base list
	 * as is.
	 */
	protected List<NameValuePair> buildParams(Map<String, Object> paramMap) {
		List<NameValuePair> paramsa = null;

		try {

			RequestParams2 baseParams = new RequestParams2();
			paramsa = baseParams.buildRequestParams();

			if (paramMap != null) {
				Object[] key = paramMap.keySet().toArray();
				Object[] val = paramMap.values().toArray();
				String param, value;
				int index;
				for (int i = 0; i < paramMap.size(); i++) {
					param = key[i].toString();
					value = val[i].toString();
					// indexOfParam returns the last matching position, so when base names repeat
					// only the last one is replaced.
					index = indexOfParam(paramsa, param);
					if (index != -1)
						paramsa.set(index, new BasicNameValuePair(param,
								URLEncoder.encode(value, RequestParams2.encoding)));
					else
						paramsa.add(new BasicNameValuePair(param,
								URLEncoder.encode(value, RequestParams2.encoding)));
					LogUtils.logDebugFor(this, "paramsa[" + i + "] = " + param
							+ ":" + value + ";");
				}
			}
			logParams(paramsa);

		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		return paramsa;
	}

	private void logParams(List<NameValuePair> paramsa) {
		if (paramsa != null) {
			LogUtils.logDebugFor(this, "paramsa.size() = " + paramsa.size()
					+ ";");
			for (int i = 0; i < paramsa.size(); i++) {
			}
		}
	}

	private int indexOfParam(List<NameValuePair> paramsa, String param) {
		int index = -1;
		for (int j = 0; j < paramsa.size(); j++) {
			if (param.equals(paramsa.get(j).getName())) {
				LogUtils.logDebugFor(this, "重复的字段：list[" + j + "]：Name = "
						+ param + "；");
				index = j;
			}
		}
		return index;
	}

	/**
	 * Connection and socket timeouts are both 5000 ms. Status 200 returns the body text; every
	 * other status and every exception returns an empty string. On a timeout or other exception it
	 * posts a message code to MessageHandler, shows a toast and calls onRequestFailed, all on the
	 * background thread.
	 */
	protected String requestNetwork(String... ignoredArgs) {

		String Http_result = "";
		DefaultHttpClient httpclient = null;
		int iNetWork = 0;
		String log = "";
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			// 创建HttpClient对象
			httpclient = new DefaultHttpClient(params);

			HttpPost httpPost = createHttpPost();
			LogUtils.logDebugFor(this, "httpPost.getURI() = "
					+ httpPost.getURI() + ";");
			HttpResponse httpResponse = httpclient.execute(httpPost);
			iNetWork = httpResponse.getStatusLine().getStatusCode();
			statusCode = iNetWork;
			switch (iNetWork) {
			case HttpStatus.SC_OK:
				Http_result = EntityUtils.toString(httpResponse.getEntity());
				log = "" + "Http_NetWork = " + iNetWork;
				break;
			case HttpStatus.SC_BAD_REQUEST:
				log = "错误的参数、错误码、iNetWork = " + iNetWork;
				Http_result = "";
				break;
			case HttpStatus.SC_NOT_FOUND:
				log = "没有的接口、错误码、iNetWork = " + iNetWork;
				Http_result = "";
				break;
			case 888:
				log = "服务器错误、错误码、iNetWork = " + iNetWork;
				Http_result = "";
				break;
			default:
				log = "错误的其他、错误码、iNetWork = " + iNetWork;
				Http_result = "";
				break;

			}
			LogUtils.logDebugFor(this, logPrefix + log + ";");
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
			ToastUtils.showToast(StringUtils2.networkConnectMsg);
			onRequestFailed();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
			ToastUtils.showToast(StringUtils2.networkTimeoutMsg);
			onRequestFailed();
		} catch (Exception e2) {
			e2.printStackTrace();
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_EXCEPTION, 0, 0, null);
			ToastUtils.showToast(StringUtils2.networkErrorMsg);
			onRequestFailed();
		} finally {
			// Shutting down the connection manager releases the per-call client whether or not the
			// request succeeded.
			if (null != httpclient)
				httpclient.getConnectionManager().shutdown();
		}
		LogUtils.logDebugFor(this, logPrefix + log + ";");
		return Http_result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			// The dialog is created only once and is cancelable. Any exception while showing it is
			// printed, and the request still runs.
			if (showProgress) {
				if (progressDialog == null) {
					progressDialog = ProgressDialog.show(context, "",
							"网络连接中，请稍候...");
					progressDialog.setCancelable(true);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleResponse(String result) {
		super.onPostExecute(result);
		
		LogUtils.logDebugFor(this, logPrefix + "Http_result = " + result + ";");
		try {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onResult receives every result, including the empty string from a failed call, before
		// any JSON check.
		onResult(result);

		if (StringUtils2.isNullOrPlaceholder(result))
			return;

		try {
			JSONObject jo = new JSONObject(result);
			int code = -1;
			if(jo.has("code"))
				code = jo.getInt("code");

			// Only codes 101 and 106 open the dialog. A body without a code field yields -1 and
			// nothing happens, and a body that is not JSON shows the HTTP status in a toast.
			switch (code) {
			case 101:
			case 106:
				LogUtils.logDebugFor(this, logPrefix + "code = " + code + ";");
				showLoginExpiredDialog();
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			ToastUtils.showToast("网络状态码："+statusCode);
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is non-cancelable, so the only way out is the button, which exits the application
	 * through ReloginClickListener. BadTokenException, thrown when the dialog window cannot be
	 * added, is printed and ignored.
	 */
	protected void showLoginExpiredDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("警告");
			builder.setCancelable(false);
			builder.setMessage("验证失败，请重新登陆");
			builder.setPositiveButton("确定", new ReloginClickListener(this)).show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	protected abstract void onResult(String result);

	/**
	 * Empty hook for subclasses. It runs on the background thread inside requestNetwork's
	 * exception handling.
	 */
	public void onRequestFailed() {
		
	}
}
