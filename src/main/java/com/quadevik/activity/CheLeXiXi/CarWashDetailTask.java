/*
 * Sends a form-encoded POST for one car-wash shop's details and hands the raw response string to
 * the ResultCallback set by setCallback. The varargs array is positional: URL, userId, shopId,
 * then a version string, all supplied by the caller. If building the UTF-8 form fails, the stack
 * trace is printed and the request is returned without a body. onResult calls the callback
 * directly, so the callback must be set first.
 */
package com.quadevik.activity.CheLeXiXi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class CarWashDetailTask extends HttpAsyncTask {

	private ResultCallback callback = null;
	private String logTag = "GetXiCheDianXiangQingAT";
	private Context context = null;
	private String[] params = null;

	public CarWashDetailTask(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	public void setLogTag(String logTag) {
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
		// Only params[0] is outside the try. Missing later entries throw
		// ArrayIndexOutOfBoundsException, which the catch absorbs, leaving the post without a
		// body.
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("userId", params[1])); // 用户ID
			paramsa.add(new BasicNameValuePair("shopId", params[2])); // 洗车店ID
			paramsa.add(new BasicNameValuePair("version", params[3])); // 接口版本
			LogUtils.logDebug(logTag, "paramsa = "+paramsa + ";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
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
