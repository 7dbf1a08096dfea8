/*
 * Posts a form to a URL to fetch a driver's details and hands the server's reply string, unparsed,
 * to a callback. The caller passes the URL, a version and a driver number as varargs and sets the
 * callback with setCallBack. getHp builds the request and getResult forwards the reply.
 */
package com.quadevik.activity.ErWeiMa;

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

/**
 * 获取二维码解析后的司机详情
 * 
 */
public class GetSiJiXiangQingAT extends MyBaseNewAsyncTask {
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "SiJiXiangQing";
	private Context mContext = null;
	private String TAG = "SiJiXiangQing";
	private String UTF8 = "utf-8";// 编码UTF-8
	/**
	 * Positional arguments: index 0 is the request URL, 1 the version and 2 the driver number.
	 */
	private String[] mParams = null;
	
	
	public GetSiJiXiangQingAT(Context context, String... params) {
		super(context,params);
		mContext = context;
		mParams= params;
	}

	public void setCallBack(MyBaseCallBack callBack) {
		this.mBaseCallBack = callBack;
	}
	
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}
	
	@Override
	protected String getPAGETAG()
	{
		return PAGETAG;
	}

	@Override
	protected ProgressDialog getProgressDialog()
	{
		return new ProgressDialog(mContext);
	}
	
	@Override
	protected HttpPost getHp() 
	{
		// The URL is read outside the try, so a call with no arguments throws here instead of
		// being caught and logged.
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		// A missing version or driver number, or a failure while encoding the entity, lands in the
		// catch below, and the post is then returned with no body.
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("version",mParams[1]));//版本号
			paramsa.add(new BasicNameValuePair("driverNum", mParams[2]));//司机编号
			paramsa.add(new BasicNameValuePair("encoding", UTF8));
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebug(PAGETAG, TAG+"paramsa = " + paramsa.toString() +";");

		} catch (Exception e) {
			LogUtils.logDebug(PAGETAG, TAG+"连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(String resultString) 
	{
		// mBaseCallBack starts null, so setCallBack must be called before a result arrives.
		mBaseCallBack.callBack(resultString);
	}

}
