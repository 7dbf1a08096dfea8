/*
 * Sends one HTTP POST carrying the shared common fields plus a fixed status of "0" and a record
 * id. getHp builds the form from the saved varargs array. getResult forwards the reply text to the
 * callback from setCallBack, which must be set first.
 */
package com.quadevik.activity.CheLiangRenZheng;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class CarMarkCancalAT extends MyBaseNewAsyncTask {

	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "CarMarkCancalAT";
	private Context mContext = null;
	/**
	 * Index 0 is the URL and index 1 is the id sent to the server.
	 */
	private String[] mParams=null;

	public CarMarkCancalAT(Context context, String... str) {
		super(context, str);
		mContext = context;
		mParams = str;
	}
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}
	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}

	/**
	 * 设置接口
	 */
	public void setCallBack(MyBaseCallBack mBaseCallBack) {
		this.mBaseCallBack = mBaseCallBack;
	}
	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}

	@Override
	protected HttpPost getHp() {
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		try {
			List<NameValuePair> paramsa = new MyNewGongGongZiDuan().getGongGongZiDuan(mContext);
			// The status value never changes; only the id differs between calls.
			paramsa.add(new BasicNameValuePair("status", "0"));
			paramsa.add(new BasicNameValuePair("id", mParams[1]));
			LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");
			// Any exception while building the form is caught and printed, and the POST is still
			// returned, possibly without a body.
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}
	@Override
	protected void getResult(String result) {
		// Throws NullPointerException if setCallBack was not called.
		mBaseCallBack.callBack(result);
	}

}
