/*
 * Base AsyncTask for one form POST. onPreExecute shows the optional progress dialog.
 * doInBackground gets the request from the subclass's getHp, runs it with 30-second connect and
 * read timeouts, and reads a 200 body as text. onPostExecute dismisses the dialog and hands the
 * text to getResult. The constructor's city name selects GBK decoding for three cities and UTF-8
 * for all others. Timeouts are reported through CommonHandler, while other failures are only
 * logged and leave the result empty.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class GetWeiZhangDataAT extends AsyncTask<String, String, String>
{
	private String PAGETAG = "GetWeiZhangDataAT";
	private String myStrCityName = null;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Starts empty and is replaced only on a 200 response, so failures and other statuses yield an
	 * empty string rather than null.
	 */
	private String result = "";

	public GetWeiZhangDataAT(ProgressDialog mProgressDialog,String strCityName)
	{
		this.mProgressDialog = mProgressDialog;
		this.myStrCityName = strCityName;
	}

	@Override
	protected String doInBackground(String... params)
	{

		DefaultHttpClient hc = null;
		try
		{
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both limits are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds
			// of silence between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			hc = new DefaultHttpClient(httpParams);
			// getHp runs here on the background thread, so subclass code inside it must not touch
			// views.
			HttpPost httpPost = getHp();
			HttpResponse hr = hc.execute(httpPost);
			
			LogUtils.logDebug(PAGETAG, "Http_City= "+ myStrCityName + ";");
			LogUtils.logDebug(PAGETAG, "Http_URI= "+ httpPost.getURI() + ";");
			
			LogUtils.logVerbose(PAGETAG, "获取头文件====="+ hr.getAllHeaders());

			
			if (hr.getStatusLine().getStatusCode() == 200)
			{
				// 北京, 湖州 and 温州 are decoded as GBK, and every other name uses UTF-8. A null city
				// name throws here, and the generic catch absorbs it, leaving result empty.
				if (myStrCityName.equals("北京") || myStrCityName.equals("湖州")
						|| myStrCityName.equals("温州"))
				{
					result = EntityUtils.toString(hr.getEntity(), "gbk");
				} else
				{
					result = EntityUtils.toString(hr.getEntity(), "UTF-8");
				}
			}
			
			LogUtils.logDebug(PAGETAG, "Http_NetWork = "+ hr.getStatusLine().getStatusCode() + ";");
			
			if (hc != null)
				hc.getConnectionManager().shutdown();
			
			LogUtils.logDebug(PAGETAG, "Http_result　= "+ result + ";");
		} catch(SocketTimeoutException e)
		{
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: 请求超时异常"+ System.currentTimeMillis() + ";");
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
		}
		catch(ConnectTimeoutException e)
		{
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: 连接超时异常"+ System.currentTimeMillis() + ";");
			e.printStackTrace();
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
		}
		catch (Exception e)
		{
			LogUtils.logDebug(PAGETAG, "WeiZhangChaXun: 异常"+ System.currentTimeMillis() + ";");
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, so the connection manager is released even when execute throws.
			if (hc != null)
				hc.getConnectionManager().shutdown();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		// The dialog is dismissed only if it is showing, and getResult runs either way, receiving
		// an empty string after any failure.
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		getResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// The dialog is configured and shown only when it is not already visible.
		if (mProgressDialog != null && !mProgressDialog.isShowing())
		{
			mProgressDialog.setMessage("正在查询中...");
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}
	}

	/**
	 * Called once per run on the background thread to supply the fully built request.
	 */
	protected abstract HttpPost getHp();

	/**
	 * Receives the body text on the UI thread after the dialog has been handled.
	 */
	protected abstract void getResult(String result);

}
