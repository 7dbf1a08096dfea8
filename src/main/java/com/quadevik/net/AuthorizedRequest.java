/*
 * Sends a POST for a logged-in user, made of the shared base parameters plus encoding, optional
 * car fields and the last logged-in user's id, form-encoded as UTF-8. The raw reply goes to a
 * ResultCallback.
 */
package com.quadevik.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 需要用户登录的http异步请求代码模板
 * 
 *
 */
public class AuthorizedRequest extends HttpAsyncTask {
	
	public AuthorizedRequest(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}
	
	/** Log定位 */
	private String logTag = AuthorizedRequest.class.getSimpleName();
	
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
		// params[0] is the URL, and params[1] is the value sent as encoding.
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new RequestParams2().buildRequestParams();
			paramsa.add(new BasicNameValuePair("encoding", params[1]));

			// 车辆认证请求
			if (params.length > 2) {
				paramsa.add(new BasicNameValuePair("cityCode", params[2]));
				paramsa.add(new BasicNameValuePair("carLicense", params[3]));
				paramsa.add(new BasicNameValuePair("carVin", params[4]));
				paramsa.add(new BasicNameValuePair("carEngine", params[5]));
			}

			UserInfo info = new UserInfo();

			// The user id is read from the last login record, and info is cleared once the id has
			// been copied into the list.
			info.loadLastLoginUser();
			paramsa.add(new BasicNameValuePair("userId", info.userId));
			info.clear();

			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {

			e.printStackTrace();
		}

		LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI() +";");
		return httpPost;
	}
	
	/**
	 * setCallback must have been called first, because there is no null check.
	 */
	@Override
	protected void onResult(String responseText) {
		// 回调成功
		callback.onResult(responseText);
	}
}
