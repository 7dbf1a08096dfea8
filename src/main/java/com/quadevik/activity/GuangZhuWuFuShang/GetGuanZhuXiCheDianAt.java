/*
 * Sends a form-encoded POST for the paged list of followed car-wash shops and passes the raw reply
 * string to a caller-supplied callback. The constructor's varargs are positional: index 0 is the
 * URL, followed by userId, uuid, version and page at indexes 1 to 4. The base task builds the
 * request through getHp and delivers the reply through getResult.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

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

/***
 * 关注洗车店
 */
public class GetGuanZhuXiCheDianAt extends MyBaseNewAsyncTask
{

	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetGuanZhuXiCheDianAt";
	private Context mContext = null;
	private String[] mParams = null;
	
	
	/**
	 * The varargs array is kept by reference, so getHp reads whatever it holds when the base task
	 * asks for the request.
	 */
	public GetGuanZhuXiCheDianAt(Context mContext, String... url) 
	{
		super(mContext, url);
		this.mContext = mContext;
		mParams = url;
	}
	public void setPAGETAG(String PAGETAG) {
		this.PAGETAG = PAGETAG;
	}
	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}
	
	/**
	 * Must be set before the reply arrives, because getResult calls it directly.
	 */
	public void setCallBack(MyBaseCallBack mBaseCallBack)
	{
		this.mBaseCallBack = mBaseCallBack;
	}
	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}
	@Override
	protected HttpPost getHp()
	{
		// The URL at index 0 is read outside the try, so an empty array fails here rather than
		// being caught.
		HttpPost mHttpPost = new HttpPost(mParams[0]);
		try 
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The four form fields are added in a fixed order from indexes 1 to 4; a page value of
			// "2", for example, is sent as page=2. With fewer than five entries the index error is
			// caught and the POST is returned without a body.
			params.add(new BasicNameValuePair("userId", mParams[1]));
			params.add(new BasicNameValuePair("uuid", mParams[2]));
			params.add(new BasicNameValuePair("version", mParams[3]));
			params.add(new BasicNameValuePair("page", mParams[4]));
			LogUtils.logDebug(PAGETAG, "paramsa = " + params + ";");
			
		    mHttpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + mHttpPost.getURI()+";");
		return mHttpPost;
	}
	@Override
	protected void getResult(String result) 
	{
		// Passes the raw reply to the callback without parsing it.
		mBaseCallBack.callBack(result);
	}

}
