/*
 * Posts one form request for a vehicle's certification details and hands the raw response string
 * to the callback set through setCallBack. The constructor's varargs carry, in order, the full
 * URL, the status value and the car id. getHp builds the form body from the common fields plus
 * status and carId, and the base task calls getResult with the response.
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

public class GetCarMarkStateAT extends MyBaseNewAsyncTask {

	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetCarMarkStateAT";
	private Context mContext = null;
	/**
	 * Expected layout: [0] request URL, [1] status, [2] carId; fewer than three values makes getHp
	 * index past the end.
	 */
	private String[] mParams = null;

	public GetCarMarkStateAT(Context context, String... params) {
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

	public void setCallBack(MyBaseCallBack CallBack) {
		mBaseCallBack = CallBack;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}

	@Override
	protected HttpPost getHp() {
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		try {
			// The common fields are added first, and status and carId are appended after them.
			List<NameValuePair> params = new MyNewGongGongZiDuan().getGongGongZiDuan(mContext);// 首先添加公共字段
			params.add(new BasicNameValuePair("status", mParams[1]));
			params.add(new BasicNameValuePair("carId", mParams[2]));
			LogUtils.logDebug(PAGETAG, "paramsa = " + params + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(String result) {
		// setCallBack must be called before the task finishes, since getResult invokes the
		// callback without a null check.
		mBaseCallBack.callBack(result);
	}

}
