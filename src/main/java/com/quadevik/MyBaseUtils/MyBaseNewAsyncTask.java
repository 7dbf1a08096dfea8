/*
 * Runs one HTTP POST on a background thread and hands the body back on the UI thread. onPreExecute
 * swaps in the subclass's log tag, logs the constructor params and shows the subclass's progress
 * dialog. doInBackground posts the request built by getHp with 30-second connect and read
 * timeouts. onPostExecute dismisses the dialog and passes the body to getResult. The values passed
 * to execute are not read; the constructor's params are only logged.
 */
package com.quadevik.MyBaseUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/** * http请求处理 */
public abstract class MyBaseNewAsyncTask extends AsyncTask<String, String, String> {
	
	/**
	 * Replaced by getPAGETAG in onPreExecute, before any request logging.
	 */
	private String PAGETAG = "MyBaseNewAsyncTask";

	//本类对象创建者
	private String mStrClassName = "";
	//URL及参数
	private String[] mParams = null;
	//等待框
	private ProgressDialog mProgressDialog = null;

	//服务端返回数据
	private String result = "" ;


	public MyBaseNewAsyncTask(Context context, String... params) {
		mParams = params;
		mStrClassName = MyString.getClassName(this) + "_";
	}
	
	protected abstract HttpPost getHp();

	@Override
	protected String doInBackground(String... params) {
		
		DefaultHttpClient hc = null;
		try {
			// 超时设置
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both timeouts are 30000 ms. A connect timeout raises ConnectTimeoutException and a
			// read timeout raises SocketTimeoutException; each is caught below.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			hc = new DefaultHttpClient(httpParams);

			HttpPost httpPost = getHp();
			HttpResponse hr = hc.execute(httpPost);
			LogUtils.logDebug(PAGETAG, mStrClassName + "Http_URI= " + httpPost.getURI() + ";");
			// Only a 200 status stores the body; any other status leaves the result field as it
			// was.
			if (hr.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(hr.getEntity());
			}
			LogUtils.logDebug(PAGETAG, mStrClassName + "Http_NetWork = "
					+ hr.getStatusLine().getStatusCode() + ";");
			if (hc != null) {
				hc.getConnectionManager().shutdown();
			}
			LogUtils.logDebug(PAGETAG, mStrClassName + "Http_result　= " + result
					+ ";");
			
		}catch (SocketTimeoutException e) {
			// 提交一个超时消息
			LogUtils.logDebug(PAGETAG, mStrClassName + "WeiZhangChaXun: 请求超时异常;");
			e.printStackTrace();
			// Timeouts and other failures are reported through CommonHandler with distinct codes
			// rather than thrown, and the method still returns.
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
		} catch (ConnectTimeoutException e) {
			// 提交一个超时消息
			LogUtils.logDebug(PAGETAG, mStrClassName + "WeiZhangChaXun: 连接超时异常;");
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
		} catch (Exception e) {
			// else other exception too while try to connect
			LogUtils.logDebug(PAGETAG, mStrClassName + "WeiZhangChaXun: 连接异常;");
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_EXCEPTION, 0, 0, null);
			e.printStackTrace();
		} finally {
			if (hc != null) {
				hc.getConnectionManager().shutdown();
			}
		}
		// The result stays empty unless the server answered 200, so getResult receives an empty
		// string after any error or non-200 status.
		return result;
	}
	
	protected abstract ProgressDialog getProgressDialog();

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {
			// The dialog is dismissed before getResult so the callback runs with it gone; the
			// field is cleared so it is not dismissed twice.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getResult(result);
	}
	
	protected abstract void getResult(String result);
	
	protected abstract String getPAGETAG();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// mParams is the constructor's varargs array, so a call with no params gives an empty
		// array and logs a length of 0.
		PAGETAG = getPAGETAG();
		LogUtils.logDebug(PAGETAG, mStrClassName
				+ "mParams.length = " + mParams.length + ";");
		for (String strParams : mParams) {
			LogUtils.logDebug(PAGETAG, mStrClassName
					+ "strParams= " + strParams + ";");
		}
		try {
			mProgressDialog = getProgressDialog();
			// A dialog is shown only if the subclass returns one that is not already showing; it
			// is made cancelable, and any exception is swallowed.
			if (mProgressDialog != null && !mProgressDialog.isShowing()) {
				mProgressDialog.setMessage("网络连接中，请稍候...");
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
