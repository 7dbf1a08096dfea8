/*
 * Runs the same single-POST background flow as the older base task, but takes no city name and
 * always decodes a 200 body as UTF-8. The progress dialog is non-cancelable and is shown or
 * dismissed only while the static WeiZhangUtils.mIsFinish flag is false. getHp builds the request
 * on the background thread. getResult receives the text on the UI thread, and the text is empty
 * after a failure or a non-200 status.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.weizhang.CookieUtil;
import com.quadevik.weizhang.WeiZhangUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class GetWeiZhangDataATNew extends AsyncTask<String, String, String>
{
	private String PAGETAG = "GetWeiZhangDataAT";
	private ProgressDialog mProgressDialog = null;
	
	private long mLongFirstChaXunHaoMiao = -1;
	private long mLongZuiXinChaXunHaoMiaoCha = -1;

	private String result = "";
	private boolean isTrue = true;

	CookieUtil mCookieUtil= new CookieUtil();
	public GetWeiZhangDataATNew(ProgressDialog mProgressDialog)
	{
		this.mProgressDialog = mProgressDialog;
	}

	@Override
	protected String doInBackground(String... params)
	{

		DefaultHttpClient hc = null;
		try
		{
			BasicHttpParams httpParams = new BasicHttpParams();
			// Each limit is 30000 ms: one for connecting and one for gaps between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			hc = new DefaultHttpClient(httpParams);
			HttpPost httpPost = getHp();
			HttpResponse hr = hc.execute(httpPost);
			
			LogUtils.logDebug(PAGETAG, "Http_URI= "+ httpPost.getURI() + ";");
			
			LogUtils.logVerbose(PAGETAG, "获取头文件====="+ hr.getAllHeaders());

			// Any status other than 200 leaves result empty, and the body is not read.
			if (hr.getStatusLine().getStatusCode() == 200)
			{
				String firstResult = EntityUtils.toString(hr.getEntity(), "UTF-8");
				result = firstResult;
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
			if (hc != null)
				hc.getConnectionManager().shutdown();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// When mIsFinish is true the dialog is left as it is, yet getResult still runs.
		if (mProgressDialog != null && mProgressDialog.isShowing()&& !WeiZhangUtils.mIsFinish)
		{
			mProgressDialog.dismiss();
		}
		getResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// Made non-cancelable so the back key cannot dismiss it during the request. The block is
		// skipped when mIsFinish is set or the dialog is already visible.
		if (mProgressDialog != null && !mProgressDialog.isShowing()
				 && !WeiZhangUtils.mIsFinish)
		{
			mProgressDialog.setMessage("正在查询中...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	protected abstract HttpPost getHp();

	protected abstract void getResult(String result);

}
