/*
 * Async task that posts a UTF-8 form to the URL in params[0] and hands the response string to a
 * registered callback. The form holds the common fields built by WeiZhangTongYongZiDuan from
 * params[2] (userId) and params[3] (uuid), plus an "id" field taken from params[1], so at least
 * four params are needed. Call setPAGETAG before the request is built so the field builder logs
 * under the same tag, and call setCallBack before the task finishes, because getResult calls the
 * callback directly.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetWeiZhangChuLiDianXiangQingAT extends MyBaseNewAsyncTask{
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetWeiZhangChuLiDianXiangQingAT";
	private Context mContext = null;
	private String mParams[] = null;
	public GetWeiZhangChuLiDianXiangQingAT(Context context,String...params) {
		super(context, params);
		mContext = context;
		mParams = params;
	}
	/**
	 * Also passed on to the common field builder in getHp, so it must be set before the request is
	 * built.
	 */
	public void setPAGETAG(String PAGETAG)
	{
		this.PAGETAG = PAGETAG;
	}
	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}
	public void setCallBack(MyBaseCallBack mBaseCallBack)
	{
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
			WeiZhangTongYongZiDuan common = new WeiZhangTongYongZiDuan(mContext);
			common.setPAGETAG(PAGETAG);
			// The common fields come first and "id" is added last, giving eleven pairs in the
			// form.
			List<NameValuePair> paramsa = common.getCommonZiDuan(mParams[2], mParams[3]);
			paramsa.add(new BasicNameValuePair("id", mParams[1]));
			LogUtils.logDebug(PAGETAG, "paramsa = "+paramsa+";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			// On any failure the error is only printed, and the post is still returned, without a
			// body.
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = "+myHttpPost.getURI()+";");
		return myHttpPost;
	}
	@Override
	protected void getResult(String result) {
		mBaseCallBack.callBack(result);
	}
}
