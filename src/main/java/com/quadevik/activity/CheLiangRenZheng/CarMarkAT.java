/*
 * Sends one HTTP POST that submits a licence plate, two picture values, a car id, a type and a
 * brand. These are added on top of the shared common fields. getHp builds the form from the saved
 * varargs array, and getResult forwards the reply text to the callback from setCallBack, which
 * must be set before a result arrives.
 */
package com.quadevik.activity.CheLiangRenZheng;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class CarMarkAT extends MyBaseNewAsyncTask {

	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetXiCheDianGuangGaoAT";
	private Context mContext = null;
	/**
	 * Index layout: 0 URL, 1 plate, 2 car picture, 3 licence picture, 4 car id, 5 type, 6 brand.
	 * Missing entries throw inside the try block, and the POST goes back without a body.
	 */
	private String[] mParams=null;

	public CarMarkAT(Context context, String... str) {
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
			// The one-argument URLEncoder.encode uses the platform default charset. The form
			// entity then encodes again, so a space becomes "+" here and "%2B" in the body.
			paramsa.add(new BasicNameValuePair("licensePlate", URLEncoder.encode(mParams[1])));
			paramsa.add(new BasicNameValuePair("carPic", mParams[2]));
			paramsa.add(new BasicNameValuePair("driverCardPic", mParams[3]));
			paramsa.add(new BasicNameValuePair("carId", mParams[4]));
			paramsa.add(new BasicNameValuePair("carType", URLEncoder.encode(mParams[5])));
			paramsa.add(new BasicNameValuePair("carBrand", URLEncoder.encode(mParams[6])));
			LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}
	@Override
	protected void getResult(String result) {
		// Throws NullPointerException if no callback was set.
		mBaseCallBack.callBack(result);
	}

}
