/*
 * Sends a shop list query as a UTF-8 form POST and passes the raw reply to a ResultCallback,
 * through the HttpAsyncTask hooks createProgressDialog, createPost and onResult.
 */
package com.quadevik.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * http异步请求商铺列表代码
 * 
 *
 */
public class ShopListRequest extends HttpAsyncTask {
	public ShopListRequest(Context context, String... params) {
		super(context, params);
		// Kept in this class's own fields, which the hooks below read.
		this.context = context;
		this.params = params;
	}
	
	/** Log定位 */
	private String logTag = ShopListRequest.class.getSimpleName();
	
	public void setLogTag(String tag) {
		this.logTag = tag;
	}
	
	@Override
	protected String getTag() {
		return logTag;
	}

	private Context context = null;
	private String[] params = null;
	
	private ResultCallback callback = null;

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}
	
	@Override
	protected HttpPost createPost(){
		// params needs nine entries in this order: URL, latitude, longitude, city, area, page,
		// typeId, local, version. Here latitude comes before longitude.
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("latitude", params[1]));
			paramsa.add(new BasicNameValuePair("longitude", params[2]));
			paramsa.add(new BasicNameValuePair("city", params[3]));
			paramsa.add(new BasicNameValuePair("area", params[4]));
			paramsa.add(new BasicNameValuePair("page", params[5]));
			paramsa.add(new BasicNameValuePair("typeId", params[6]));
			paramsa.add(new BasicNameValuePair("local", params[7]));
			paramsa.add(new BasicNameValuePair("version", params[8]));
			LogUtils.logDebug(logTag, "paramsa = " + paramsa +";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {

			// If an entry after the URL is missing, the index error is caught here and the post
			// goes out without a body.
			e.printStackTrace();
		}
		LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI() +";");
		return httpPost;
	}
	
	/**
	 * setCallback must be called before the reply arrives, since onResult does not check for null.
	 */
	@Override
	protected void onResult(String responseText) {
		// 回调成功
		callback.onResult(responseText);
	}
}
