/*
 * Posts a query with type, order, coordinates, page, distance and createTime as a UTF-8 form to
 * the URL in params[0], and passes the response string to the callback set with setCallBack. It
 * fills the MyBaseNewAsyncTask hooks: getHp builds the request, getProgressDialog makes a dialog
 * on the stored context, and getResult forwards the result.
 */
package com.quadevik.activity.CheLeXiXi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 加载洗车店数据 AsyncTask
 */
public class GetXiCheDianLieBiaoAT extends MyBaseNewAsyncTask {

	private MyBaseCallBack mBaseCallBack = null;
	
	private String PAGETAG = "GetXiCheDianLieBiaoAT";
	
	private Context mContext = null;
	
	/**
	 * Index 0 is the URL; indexes 1 to 10 map in order to userId, uuid, version, type, order,
	 * longitude, latitude, page, distance and createTime, so at least eleven values are needed.
	 */
	private String [] mParams = null;
	
	public GetXiCheDianLieBiaoAT(Context context, String... params) {
		super(context, params);
		mContext = context;
		mParams = params;
	}
	
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}
	
	//自定义 回调函数
	public void setCallBack(MyBaseCallBack pCallBack){
		mBaseCallBack = pCallBack;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}
	
	@Override
	protected HttpPost getHp() {
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		
		try {
			//添加参数
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			// An index past the end of mParams throws inside the try; the exception is only
			// printed, and the request is returned without a body.
			paramsa.add(new BasicNameValuePair("userId", mParams[1]));
			paramsa.add(new BasicNameValuePair("uuid", mParams[2]));
			paramsa.add(new BasicNameValuePair("version", mParams[3]));
			paramsa.add(new BasicNameValuePair("type", mParams[4]));
			paramsa.add(new BasicNameValuePair("order", mParams[5]));
			paramsa.add(new BasicNameValuePair("longitude", mParams[6]));
			paramsa.add(new BasicNameValuePair("latitude", mParams[7]));
			paramsa.add(new BasicNameValuePair("page", mParams[8]));
			paramsa.add(new BasicNameValuePair("distance", mParams[9]));
			paramsa.add(new BasicNameValuePair("createTime", mParams[10]));
			 
			LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");
			//编码
			UrlEncodedFormEntity myUrlEncodedFormEntity = new UrlEncodedFormEntity(paramsa, HTTP.UTF_8);
			myHttpPost.setEntity(myUrlEncodedFormEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(final String pResult) {
		// Throws a NullPointerException if setCallBack was never called, since mBaseCallBack
		// starts as null.
		mBaseCallBack.callBack(pResult);
	}

}
