/*
 * Car-detail request built on MyBaseNewAsyncTask. The constructor keeps the params array. getHp
 * turns it into a UTF-8 form POST to the URL at index 2, carrying the common fields from
 * YouKeErQiCommon plus version and carId. getResult hands the response string to the callback, but
 * only if one has been set by then.
 */
package com.quadevik.msgInfo;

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
 * 获取车辆详情（/carinfo/getcar）。params: 0 用户 ID，1 uuid，2 URL，3 接口版本，4 车辆 ID
 */
public class GetMyCarInFoAT extends MyBaseNewAsyncTask {
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetMyCarInFoAT";
	private Context mContext = null;
	private String[] mParams = null;

	public GetMyCarInFoAT(Context context, String... params) {
		super(context, params);
		this.mContext = context;
		this.mParams = params;
	}

	public void setCallBack(MyBaseCallBack mBaseCallBack) {
		this.mBaseCallBack = mBaseCallBack;
	}

	/**
	 * Replaces the tag returned by getPAGETAG and used in getHp's debug log.
	 */
	public void setPAGETAG(String pAGETAG) {
		this.PAGETAG = pAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		// A fresh ProgressDialog bound to the constructor's context is created on every call.
		return new ProgressDialog(mContext);
	}

	@Override
	protected HttpPost getHp() {
		// params needs at least 5 entries. With fewer than 3, this line throws. If only index 3 or
		// 4 is missing, the exception is caught below and the post is returned without a body.
		HttpPost myHttpPost = new HttpPost(mParams[2]);
		try {
			List<NameValuePair> paramsa = new YouKeErQiCommon(mContext).getCommonZiDuan(mParams[0], mParams[1]);
			paramsa.add(new BasicNameValuePair("version", mParams[3]));
			paramsa.add(new BasicNameValuePair("carId", mParams[4]));
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the URI is logged, not the form fields.
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(String result) {
		if (mBaseCallBack != null) {
			mBaseCallBack.callBack(result);
		}
	}
}
