/*
 * Runs one HTTP POST off the UI thread and hands the reply to a subclass: onPreExecute shows an
 * optional progress dialog, doInBackground sends the request built by createPost, and
 * onPostExecute passes the result through handleResponse to onResult. responseText carries the
 * body from the background request to that result and is filled only by a 200 reply. Network
 * failures become CommonHandler codes sent through MessageHandler instead of exceptions, and a
 * reply code of 101 or 106 raises a re-login dialog before onResult still runs.
 */
package com.quadevik.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpAsyncTask extends AsyncTask<String, String, String> {
	/**
	 * Default tag until onPreExecute replaces it with getTag(), which runs before doRequest logs
	 * anything.
	 */
	private String logTag = "MyBaseNewAsyncTask";
	private String logPrefix = "";

	private String[] params = null;
	private ProgressDialog progressDialog = null;
	private String responseText = "";
	Context context = null;

	public HttpAsyncTask(Context context, String... params) {
		this.context = context;
		this.params = params;
		this.logPrefix = StringUtils2.getSimpleClassName(this) + "_";
	}

	@Override
	protected String doInBackground(String... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	protected String doRequest(String... result) {
		DefaultHttpClient localHttpClient = null;
		try {

			BasicHttpParams params = new BasicHttpParams();
			// Connect and read both time out after 30000 ms (30 seconds); a read timeout arrives
			// as SocketTimeoutException and a connect timeout as ConnectTimeoutException, each
			// mapped to its own message code below.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params,30000);
			
			localHttpClient = new DefaultHttpClient(params);

			HttpPost post = createPost();
			HttpResponse localHttpResponse = localHttpClient
					.execute(post);

			LogUtils.logDebug(logTag, logPrefix + "Http_URI= " + post.getURI()
					+ ";");
			LogUtils.logDebug(logTag, logPrefix + "Http_NetWork = "
					+ localHttpResponse.getStatusLine().getStatusCode() + ";");

			// One retry only: the first client is shut down and the same HttpPost is sent on a
			// fresh client; if the retry also returns 504, the status is not 200 and responseText
			// is left unchanged.
			if (localHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_GATEWAY_TIMEOUT) {
				// 504 Gateway超时,重新尝试一次
				localHttpClient.getConnectionManager().shutdown();
				localHttpClient = new DefaultHttpClient(params);
				localHttpResponse = localHttpClient.execute(post);
			}

			// Any other status leaves responseText as it was, so the caller gets an empty string
			// rather than the error body.
			if (localHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				responseText = EntityUtils.toString(localHttpResponse
						.getEntity());
			}
			
			LogUtils.logDebug(logTag, logPrefix + "Http_result　= "
					+ responseText + ";");

		} catch (SocketTimeoutException e) {
			LogUtils.logDebug(logTag, logPrefix + "WeiZhangChaXun: 请求超时异常;");
			e.printStackTrace();
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
		} catch (ConnectTimeoutException conn) {
			LogUtils.logDebug(logTag, logPrefix + "WeiZhangChaXun: 连接超时异常;");
			conn.printStackTrace();
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0,
					null);
		} catch (Exception e) {
			LogUtils.logDebug(logTag, logPrefix + "WeiZhangChaXun: 连接异常;");
			MessageHandler.sendToSecondary(CommonHandler.NETWORK_EXCEPTION, 0, 0,
					null);
			e.printStackTrace();
		} finally {
			if (localHttpClient != null) {
				localHttpClient.getConnectionManager().shutdown();
			}
		}
		// Exceptions are caught after signalling, so a failed request still returns the current
		// text, which is empty unless set earlier.
		return responseText;
	}

	abstract protected HttpPost createPost();

	/**
	 * Runs on the UI thread with doRequest's text; the dialog is closed before any re-login
	 * prompt, parse errors are only printed, and onResult receives the raw result either way,
	 * including an empty one.
	 */
	protected void handleResponse(String result) {
		super.onPostExecute(result);
		try {
			// 取消Dialog
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			if (!StringUtils2.isNullOrPlaceholder(result)) {
				try {
					JSONObject obj = new JSONObject(result);
					int iCode = -1;

					if (obj.has("code")) {
						iCode = obj.getInt("code");
					}
					switch (iCode) {
					case 101: // 验证失败
					case 106:
						LogUtils.logDebugFor(this, logPrefix + "code = "
								+ iCode + ";");
						showReloginDialog();
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 处理结果
		this.onResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		logTag = getTag();

		LogUtils.logDebug(logTag, logPrefix + "mParams.length = "
				+ this.params.length + ";");
		for (String strParams : this.params) {
			LogUtils.logDebug(logTag, logPrefix + "strParams= " + strParams
					+ ";");
		}
		
		try
		{
			// A subclass may return null to run without a dialog; errors while creating or showing
			// it are printed and do not stop the request.
			progressDialog = createProgressDialog();
			if (progressDialog != null && !progressDialog.isShowing())
			{
				progressDialog.setMessage("网络连接中，请稍候...");
				progressDialog.setCancelable(true);
				progressDialog.show();
			}	
		}
		catch(Exception e)
		{
				e.printStackTrace();
		}
	}
	
	abstract protected String getTag();
	
	// 进度条的Dialog
	abstract protected ProgressDialog createProgressDialog();


	// 处理返回的结果
	abstract protected void onResult(String result);

	// 提示重新登陆
	protected void showReloginDialog() {
		try {
			// The dialog cannot be cancelled, so the user leaves it only through the button's
			// LogoutClickListener; a BadTokenException, raised when the context can no longer show
			// a window, is printed and ignored.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("警告");
			builder.setCancelable(false);
			builder.setMessage("验证失败，请重新登陆");
			builder.setPositiveButton("确定", new LogoutClickListener(this))
					.show();
		} catch (WindowManager.BadTokenException bt) {
			bt.printStackTrace();
		}
	}
}
