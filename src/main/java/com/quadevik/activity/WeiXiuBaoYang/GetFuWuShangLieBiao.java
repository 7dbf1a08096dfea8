/*
 * Requests one page of the service-provider list as an asynchronous POST and hands the response
 * text to a MyBaseCallBack. It overrides the same MyBaseNewAsyncTask hooks as the map-view
 * request, but reads its parameters in a different order: version, page, car brand, URL, then two
 * values for the shared fields. setCallBack must be called before a result arrives.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetFuWuShangLieBiao extends MyBaseNewAsyncTask {
	// 回调函数
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "WeiXiuBaoYangActivity";
	private Context mContext = null;
	private String[] mParams = null;

	/** 此方法用来设置父类TAG */
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}

	/** 返回日志TAG */
	@Override
	protected String getPAGETAG() {

		return PAGETAG;
	}

	public GetFuWuShangLieBiao(Context context, String... params) {
		super(context, params);
		this.mContext = context;
		this.mParams = params;
	}

	/** 设置回调 */
	public void setCallBack(MyBaseCallBack mCallBack) {
		this.mBaseCallBack = mCallBack;
	}

	/** 菊花显示方法 */
	@Override
	protected ProgressDialog getProgressDialog() {

		return new ProgressDialog(mContext);
	}

	/** 通过得到的地址构造HttpPost并返回 */
	@Override
	protected HttpPost getHp() {
		// The URL is mParams[3], read before the try, so the array needs at least four items.
		// Indices 4 and 5 are read inside the try.
		HttpPost myHttpPost = new HttpPost(mParams[3]);
		try {
			YouKeErQiCommon mYouKeErQiCommon = new YouKeErQiCommon(mContext);
			mYouKeErQiCommon.setPAGETAG(PAGETAG);
			List<NameValuePair> paramsa = mYouKeErQiCommon.getCommonZiDuan(
					mParams[4], mParams[5]);
			paramsa.add(new BasicNameValuePair("version", mParams[0]));
			paramsa.add(new BasicNameValuePair("page", mParams[1]));
			// Unlike the map-view request, the brand is always added. A null brand makes
			// URLEncoder.encode throw; the catch below prints it and the post is returned without
			// a body.
			paramsa.add(new BasicNameValuePair("carBrand", URLEncoder.encode(
					mParams[2], "utf-8")));
			LogUtils.logDebug(PAGETAG, "mParams = " + paramsa + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	/** 返回结果处理 */
	@Override
	protected void getResult(String result) {
		mBaseCallBack.callBack(result);
	}

}
