/*
 * Posts a JSON request to a server on a background thread and passes the response text to a
 * callback on the UI thread, with a progress dialog shown meanwhile. The request wraps the
 * caller's data with the logged-in user id and uuid, read from static application fields, plus an
 * optional type. Timeouts are reported through CommonHandler, but the callback still runs,
 * receiving an empty string after any failure or non-200 status. After delivery onPostExecute
 * clears every reference, so an instance serves one request.
 */
package com.quadevik.Service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 备注：主要是用来往服务器发送数据，并得到返回的json数据
 */
public class GetMyDataAT extends AsyncTask<String, String, String> 
{
	private MyBaseCallBack myAsyncTaskCallBack = null;
	private Context mContext = null;
	private String PAGETAG = null;
	private String servletUtils = null;
	private JSONObject data = null;
	private ProgressDialog mProgressDialog = null;
	private String result = "";
	/**
	 * -1 means the "type" key is left out of the request.
	 */
	private int type = -1;
	
	
	public GetMyDataAT(Context context,String currentPage,String url,
			JSONObject jsonobj,int typeInt,MyBaseCallBack myCallBack) {
		mContext = context;
		PAGETAG = currentPage;
		servletUtils = url;
		data = jsonobj;
		myAsyncTaskCallBack = myCallBack ;
		type = typeInt;
	}

	protected void onPreExecute() {
		LogUtils.logDebug(PAGETAG, "onPreExecute()");
		mProgressDialog = ProgressDialog.show(mContext, "", "网络连接中,请稍候...");
	}

	@Override
	public String doInBackground(String... params) 
	{
		LogUtils.logDebug(PAGETAG,"doInBackground()");

		HttpClient hc = null;
		
		try 
		{
			BasicHttpParams httpParams = new BasicHttpParams();  
		    // 30 seconds to connect and 30 seconds of read inactivity; exceeding either raises the
		    // timeout exceptions caught below.
		    HttpConnectionParams.setConnectionTimeout(httpParams, 30000);  
		    HttpConnectionParams.setSoTimeout(httpParams, 30000);  
		    
			hc = new DefaultHttpClient(httpParams);  
			HttpPost hp = new HttpPost(servletUtils);  

			LogUtils.logDebug(PAGETAG,"HttpPost = "+ hp.getURI()+";");
			
			// The body takes the form {"check":{"UserId":...,"Uuid":...},"type":n,"data":{...}}.
			JSONObject jo = new JSONObject();
			
			JSONObject jsoncheck = new JSONObject();  
			jsoncheck.put("UserId" , QuadevikApplication.loginUserId);
			jsoncheck.put("Uuid" , QuadevikApplication.loginUuid);

			jo.put("check", jsoncheck);
			if(type != -1)
			{
				jo.put("type", type);
			}
			jo.put("data", data);

			LogUtils.logDebug(PAGETAG,"params = "+ jo.toString()+";");
		
			// The body is encoded as GBK, so the server has to decode it with that charset.
			hp.setEntity(new StringEntity(jo.toString(),"GBK"));		
			
			HttpResponse hr = hc.execute(hp);  
			// Any other status leaves result as the empty string.
			if (hr.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{  
				result = EntityUtils.toString(hr.getEntity());  
			}  
			LogUtils.logDebug(PAGETAG,"NetWork = "+ hr.getStatusLine().getStatusCode()+";");
			
		} catch(SocketTimeoutException e)
		{
			// A read timeout posts NETWORK_REQUEST_TIMEOUT, while a connect timeout below posts
			// NETWORK_CONNECT_TIMEOUT.
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_REQUEST_TIMEOUT, 0, 0, null);
			e.printStackTrace();
		}catch(ConnectTimeoutException e)
		{
			CommonHandler.sendTimeOutMsg(CommonHandler.NETWORK_CONNECT_TIMEOUT, 0, 0, null);
			e.printStackTrace();
		}catch (Exception e) {  
			e.printStackTrace();  
		} finally {
			if (hc != null) {  
	            // Runs on every exit path, so the connection is released even after an exception.
	            hc.getConnectionManager().shutdown();  
	        }  
		}

		LogUtils.logDebug(PAGETAG,"GetMyDataAT : result = " + result + ";");
		return result;

	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);

		// The callback runs before the dialog is closed and before the fields are cleared.
		myAsyncTaskCallBack.callBack(result);

		LogUtils.logDebug(PAGETAG,"onPostExecute()");

		if(mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.cancel();
		}

		// Drops the context, dialog and callback so the finished task holds none of them.
		PAGETAG = null;
		mContext = null;
		mProgressDialog = null;
		data = null;
		servletUtils = null;
		this.result = null;
		myAsyncTaskCallBack = null;
	}
}
