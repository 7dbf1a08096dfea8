/*
 * Posts a company id, a version and a set of shared common fields to a URL and hands the reply
 * string to a callback. The caller passes these as varargs and sets the callback before running
 * the task. getHp assembles the form, and getResult forwards whatever the server returns.
 */
package com.quadevik.activity.FuWuShang;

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

/**
 * 向后台提交添加或删除某一个服务商的请求
 * 
 */
public class AddAndDelFuWuShang extends MyBaseNewAsyncTask 
{
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "AddAndDelFuWuShang";
	private Context mContext = null;
	private String TAG = "AddAndDelFuWuShang";
	/**
	 * Positional arguments: 0 is the version, 1 the companyId, 2 the URL, and 3 and 4 go to
	 * getCommonZiDuan.
	 */
	private String[] mParams = null;
	
	public AddAndDelFuWuShang(Context context, String... params)
	{
		super(context, params);
		
		mContext = context;
		mParams = params;
	}
	public void setCallBack(MyBaseCallBack callBack) 
	{
		this.mBaseCallBack = callBack;
	}
	
	public void setPAGETAG(String pAGETAG) {
		this.PAGETAG = pAGETAG;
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
		HttpPost myHttpPost = new HttpPost(mParams[2]);
		// Any exception in this block is logged, including a missing index 0, 1, 3 or 4, and the
		// post is then returned without a body. Index 2 is read before the try, so a short array
		// throws there instead.
		try 
		{
			YouKeErQiCommon myYouKeErQiCommon = new YouKeErQiCommon(mContext);
			// The common fields come first and the version and companyId are appended after them,
			// so the returned list must accept additions.
			List<NameValuePair> paramsa = myYouKeErQiCommon
					.getCommonZiDuan(mParams[3], mParams[4]);

			paramsa.add(new BasicNameValuePair("version", mParams[0]));
			paramsa.add(new BasicNameValuePair("companyId", mParams[1]));
			LogUtils.logDebug(PAGETAG, TAG+"mParams = " + mParams + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		}
		catch (Exception e)
		{
			LogUtils.logDebug(PAGETAG, TAG+"连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, TAG+"HttpPost = " + myHttpPost.getURI() + ";");

		return myHttpPost;
	}

	@Override
	protected void getResult(String resultString) 
	{
		// Throws if setCallBack was never called, because mBaseCallBack starts null.
		mBaseCallBack.callBack(resultString);
	}
	
}
