/*
 * Sends a form-encoded POST for car-wash ads and passes the raw response text to the
 * ResultCallback given to setCallback. The constructor takes a positional varargs array that
 * createPost reads by index: URL, userId, uuid, city. The interface version and the encoding name
 * come from RequestParams2, not from the array. onResult forwards to the callback without a null
 * check, so setCallback must be called first.
 */
package com.quadevik.activity.CheLeXiXi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 洗车点广告 任务
 */
public class CarWashAdTask extends HttpAsyncTask {

	private ResultCallback callback = null;
	private String logTag = "GetXiCheDianGuangGaoAT";
	private Context context = null;
	private String[] params = null;

	public CarWashAdTask(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	public void setLogTag(String logTag){
		this.logTag = logTag;
	}
	@Override
	protected String getTag() {
		return logTag;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		// params[0] is read outside the try, so an empty params array throws here instead of being
		// caught below.
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("userId", params[1])); // 用户ID
			paramsa.add(new BasicNameValuePair("uuid", params[2])); // uuid
			paramsa.add(new BasicNameValuePair("version", RequestParams2.apiVersion)); // 接口版本
			// The city is percent-encoded here and then again by the form entity. A city of "a b"
			// becomes "a+b" here and is sent as "a%2Bb".
			paramsa.add(new BasicNameValuePair("city", URLEncoder.encode(params[3], RequestParams2.encoding)));
			paramsa.add(new BasicNameValuePair("encoding", RequestParams2.encoding)); // 编码方式
			LogUtils.logDebug(logTag, "paramsa = "+paramsa + ";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa,
					"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI()+ ";");
		return httpPost;
	}

	@Override
	protected void onResult(String strResult) {
		callback.onResult(strResult);
	}

}
