/*
 * Runs one JSON-over-HTTP POST on a background thread, with an optional progress dialog shown
 * around it. Subclasses supply the log tag, dialog, request, JSON body and result handler.
 * onPreExecute pulls the tag and dialog, and doInBackground builds the client, posts the body and
 * reads the text of a 200 response. onPostExecute then dismisses the dialog and hands that text to
 * getResult. Caught failures send a CommonHandler message and leave the result as an empty string.
 */
package com.quadevik.MyBaseUtils;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class MyBaseOldAsyncTask extends AsyncTask<String, String, String>
{
	/**
	 * Default log tag, replaced by getPAGETAG() in onPreExecute before the background work starts.
	 */
	private String PAGETAG = "MyAsyncTask";
	
	private ProgressDialog mProgressDialog = null;
	
	@Override
	protected String doInBackground(String... params)
	{
		// Stays empty unless the server answers 200, so getResult receives an empty string for
		// other status codes and for every caught exception.
		String result = "";
		HttpClient hc = null;

		try
		{
			// Timeouts
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both limits are 30000 ms: the first bounds establishing the connection, the second
			// bounds waiting for data on the socket.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			// 1. Create the HTTP client
			hc = new DefaultHttpClient(httpParams);
			// 2. Build the request
			HttpPost hp = getHp();
			LogUtils.logDebug(PAGETAG, "hp.getURI() = " + hp.getURI() + ";");
			
			JSONObject jo = getJSONObject();

			LogUtils.logDebug(PAGETAG, "params = " + jo.toString() + ";");
			// 2.1 Add the parameters
			hp.setEntity(new StringEntity(jo.toString(), "GBK"));

			// 3. Send the request
			HttpResponse hr = hc.execute(hp);
			LogUtils.logDebug(PAGETAG, "NetWork = " + hr.getStatusLine().getStatusCode() + ";");

			// Any other status code leaves result empty without sending a CommonHandler message.
			if (hr.getStatusLine().getStatusCode() == 200)
			{
				result = EntityUtils.toString(hr.getEntity(), "UTF-8");
			}
		}
		catch (SocketTimeoutException e)
		{
			// The two timeout catches sit before the general Exception catch so each kind sends
			// its own code; a read that waited past the socket limit sends
			// NETWORK_REQUEST_TIMEOUT.
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: \u8bf7\u6c42\u8d85\u65f6\u5f02\u5e38;");
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
		}
		catch (ConnectTimeoutException e)
		{
			// Connecting took longer than the 30000 ms connect limit, so NETWORK_CONNECT_TIMEOUT
			// is sent.
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: \u8fde\u63a5\u8d85\u65f6\u5f02\u5e38;");
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
		}
		catch (Exception e)
		{
			// Every other failure lands here and sends NETWORK_EXCEPTION, including a null
			// returned by getHp or getJSONObject, which fails at the first use of the request or
			// the JSON object.
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: \u8fde\u63a5\u5f02\u5e38;");
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_EXCEPTION, 0, 0, null);
			e.printStackTrace();
		}
		finally
		{
			// 4. Close the connection and release resources
			if (hc != null)
			{
				// Shutting down the connection manager runs on every path, success or failure, and
				// releases the client's connections.
				hc.getConnectionManager().shutdown();
			}
		}
		LogUtils.logDebug(PAGETAG, "result = " + result + ";");
		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		
		// The dialog is optional: getProgressDialog may return null, and a dialog the user already
		// dismissed (it is cancelable) is skipped.
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		
		// Runs on the UI thread after the dialog is gone, so subclasses can update views directly.
		getResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// Tag and dialog are fetched here on the UI thread before doInBackground starts, so
		// background logging already uses the subclass tag.
		PAGETAG = getPAGETAG();
		mProgressDialog = getProgressDialog();
		if (mProgressDialog != null)
		{
			// A dialog that is already showing is left as it is rather than reconfigured.
			if (!mProgressDialog.isShowing())
			{
				mProgressDialog.setMessage("\u7f51\u7edc\u8fde\u63a5\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
			}
		}
	}
	
	/**
	 * getHp and getJSONObject are called on the background thread, getPAGETAG and
	 * getProgressDialog before it on the UI thread, and getResult after it.
	 */
	protected abstract String getPAGETAG();
	protected abstract ProgressDialog getProgressDialog();
	protected abstract HttpPost getHp();
	protected abstract JSONObject getJSONObject();
	protected abstract void getResult(String resultString);
}
