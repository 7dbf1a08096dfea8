/*
 * Sends a form-encoded POST for a followed-service-provider query and passes the raw reply string
 * to a caller-supplied callback. The constructor's varargs are positional: index 0 is the URL,
 * index 1 the version, and indexes 2 and 3 go to YouKeErQiCommon's shared fields. The base task
 * calls getHp to build the request and getResult with the reply, and it also uses getPAGETAG and
 * getProgressDialog.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetGuanZhuFuWuShang extends MyBaseNewAsyncTask
{

	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetGuanZhuFuWuShang";
	private Context mContext = null;
	private String TAG = "GetGuanZhuFuWuShang";
	private String[] mParams = null;
	
	
	/**
	 * The same array goes to super and is kept here, so getHp reads it by index later.
	 */
	public GetGuanZhuFuWuShang(Context mContext, String... url) 
	{
		super(mContext, url);
		this.mContext = mContext;
		this.mParams = url;
	}
	/**
	 * Must be called before the task delivers its result, because getResult calls the callback
	 * without checking it.
	 */
	public void setCallBack(MyBaseCallBack mBaseCallBack)
	{
		this.mBaseCallBack = mBaseCallBack;
	}
	public void setPAGETAG(String PAGETAG) {
		this.PAGETAG = PAGETAG;
	}
	@Override
	protected String getPAGETAG() 
	{
		return PAGETAG;
	}
	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}
	@Override
	protected HttpPost getHp()
	{
		HttpPost mHttpPost = new HttpPost(mParams[0]);
		try {
			YouKeErQiCommon common=new YouKeErQiCommon(mContext);
		    // The common field list comes first and "version" is appended last. If the array has
		    // fewer than four entries, the index error is caught below and the POST goes out to
		    // mParams[0] with no body.
		    List<NameValuePair> params =common.getCommonZiDuan(mParams[2],mParams[3]);
		    params.add(new BasicNameValuePair("version",mParams[1]));
		    LogUtils.logDebug(PAGETAG, "获取保险详情："+"mParams " + mParams+";");
		    mHttpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
		} catch (Exception e) {
			LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + mHttpPost.getURI()+";");
		return mHttpPost;
	}
	@Override
	protected void getResult(String result) 
	{
		// Hands over the reply unchanged; any parsing is the callback's job.
		mBaseCallBack.callBack(result);
	}

}
