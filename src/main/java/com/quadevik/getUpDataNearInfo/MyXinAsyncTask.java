/*
 * Runs one HTTP POST off the UI thread and hands the response body back on it. AsyncTask calls the
 * subclass hooks in a fixed order: getPAGETAG and getProgressDialog in onPreExecute, getHp on the
 * worker thread, then getResult in onPostExecute. The optional progress dialog is dismissed before
 * getResult runs. Failures never reach getResult as exceptions; it gets an empty string instead.
 */
package com.quadevik.getUpDataNearInfo;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * @description 新页面AsyncTask
 */
public abstract class MyXinAsyncTask extends AsyncTask<String,String,String> {
	/**
	 * Log tag whose default is replaced by getPAGETAG() in onPreExecute, which always runs before
	 * doInBackground logs with it.
	 */
	private String PAGETAG = "XinJieKouAT";
	/**
	 * May stay null, in which case nothing is shown or dismissed.
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * The execute() arguments are ignored, because the request comes only from getHp(). The result
	 * is the body of a 200 response and is otherwise empty; a 404 or any thrown exception yields
	 * "".
	 */
	@Override
	protected String doInBackground(String... params) {
		DefaultHttpClient hc = null;
		String result = "";
		try {
			// 30,000 ms applies both to connecting and to waiting for socket data.
			int connection_timeout = 30 * 1000;
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connection_timeout); // 设置连接超时时间
			HttpConnectionParams.setSoTimeout(httpParams, connection_timeout); // 设置响应超时时间
			hc = new DefaultHttpClient(httpParams);
			HttpPost httpPost = getHp();
			HttpClient CLIENT = hc;
            HttpResponse hr = CLIENT.execute(httpPost);
            LogUtils.logDebug(PAGETAG, "Http_URI= "+ httpPost.getURI() + ";");
            LogUtils.logDebug(PAGETAG, "Http_NetWork = "+ hr.getStatusLine().getStatusCode() + ";");
            if (hr.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(hr.getEntity());
            }
		}  catch (SocketTimeoutException e) {
			e.printStackTrace();
			// Each timeout kind is reported through CommonHandler with its own code, and the task
			// still completes with an empty result.
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT,0,0,null);
		} catch(ConnectTimeoutException e) {
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT,0,0,null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager here runs on every path and releases the
			// client's connections.
			if(hc != null)
				hc.getConnectionManager().shutdown();
		}
		LogUtils.logDebug(PAGETAG, "Http_result　= "+ result+";");
		return result;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if( mProgressDialog != null && mProgressDialog.isShowing() ) {
			mProgressDialog.dismiss();
		} getResult(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PAGETAG = getPAGETAG();
		mProgressDialog = getProgressDialog();
		if( mProgressDialog != null && !mProgressDialog.isShowing() )  {
			mProgressDialog.setMessage("网络连接中，请稍候...");
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}
	}
	protected abstract String getPAGETAG();
	protected abstract ProgressDialog getProgressDialog();
	protected abstract HttpPost getHp();
	protected abstract void getResult(String result);
}
