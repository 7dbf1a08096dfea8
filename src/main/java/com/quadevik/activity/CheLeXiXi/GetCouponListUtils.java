/*
 * Configures an async POST for a coupon list and hands the raw response string to a callback. The
 * constructor's varargs are positional: [0] URL, [1] shop ID, [2] type, [3] user ID and [4] uuid;
 * the version comes from a shared constant. getResult calls the callback without a null check, so
 * setCallBack must run before the base task delivers a result.
 */
package com.quadevik.activity.CheLeXiXi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 洗车优惠券列表
 */
public class GetCouponListUtils extends MyBaseNewAsyncTask {
	private String[] mParams = null;
	private Context mContext = null;
	private MyBaseCallBack getDataCallBack = null;
	private String PAGETAG = "GetCouponListUtils";
	
	public GetCouponListUtils(Context context, String... params) {
		super(context, params);
		this.mContext = context;
		this.mParams = params;
	}

	public void setCallBack(MyBaseCallBack getDataCallBack) {
		this.getDataCallBack=getDataCallBack;
	}
	
	@Override
	protected HttpPost getHp() {
		// Needs at least five params, or indexing throws ArrayIndexOutOfBoundsException.
		HttpPost hp = new HttpPost(mParams[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("shopId", mParams[1]));//商店ID
			paramsa.add(new BasicNameValuePair("type", mParams[2]));//类型
			paramsa.add(new BasicNameValuePair("version", MyNewGongGongZiDuan.Version));//Version号
			paramsa.add(new BasicNameValuePair("userId", mParams[3]));//userId
			paramsa.add(new BasicNameValuePair("uuid", mParams[4]));//uuid
			
			// The form fields are URL-encoded as UTF-8, a charset Java always supports, so the
			// catch below is not expected to run.
			hp.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebug(PAGETAG, "洗车优惠券列表：paramsa = "+paramsa.toString());
		} catch (UnsupportedEncodingException e) {
			// If encoding did fail, the POST would still be returned, but with no body.
			e.printStackTrace();
		}

		return hp;
	}

	@Override
	protected void getResult(String result) {
		getDataCallBack.callBack(result);
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		// Each call builds a fresh dialog on the stored context.
		return new ProgressDialog(mContext);
	}

	/**
	 * Changes the tag that getPAGETAG reports, which is used by this class's own debug log.
	 */
	public void setPAGETAG(String PAGETAG) {
		this.PAGETAG=PAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}

}
