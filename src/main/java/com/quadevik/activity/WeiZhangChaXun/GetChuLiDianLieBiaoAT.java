/*
 * Posts a request for one page of violation-processing points and passes the raw response text to
 * a callback. The parameters are positional: params[0] is the URL, [1] the version and [2] the
 * page. Params [3] and [4] go to WeiZhangTongYongZiDuan for the common fields.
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

/**
 * 获取违章处理点的列表
 */
public class GetChuLiDianLieBiaoAT extends MyBaseNewAsyncTask {
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "GetChuLiDianLieBiaoAT";
	private Context mContext = null;
	private String[] mParams = null;

	/**
	 * Changes the log tag, which is also the tag passed on to WeiZhangTongYongZiDuan.
	 */
	public void setPAGETAG(String PAGETAG) {
		this.PAGETAG = PAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return this.PAGETAG;
	}

	public GetChuLiDianLieBiaoAT(Context context, String... params) {
		super(context, params);
		this.mContext = context;
		this.mParams = params;
	}

	public void setCallBack(MyBaseCallBack mBaseCallBack) {
		this.mBaseCallBack = mBaseCallBack;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		// Creates a new dialog on each call, bound to the context given to the constructor.
		return new ProgressDialog(mContext);
	}

	@Override
	protected HttpPost getHp() {
		// The form fields are URL-encoded as UTF-8. If building them throws, the stack trace is
		// printed and the post is returned without an entity.
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		try {
			WeiZhangTongYongZiDuan common = new WeiZhangTongYongZiDuan(mContext);
			common.setPAGETAG(PAGETAG);
			List<NameValuePair> paramsa = common.getCommonZiDuan(mParams[3], mParams[4]);
			paramsa.add(new BasicNameValuePair("version", mParams[1]));// 版本号
			paramsa.add(new BasicNameValuePair("page", mParams[2]));// 页码
			LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + String.valueOf(myHttpPost.getURI()) + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(String result) {
		// mBaseCallBack must have been set through setCallBack before this runs.
		mBaseCallBack.callBack(result);
	}
}
