/*
 * Sends a form-encoded POST for one page of the service list, filtered by car brand, and passes
 * the raw response to the callback set through setCallback, which has to be set before the result
 * arrives. Its params are positional and ordered differently from MapDataTask: index 0 is the
 * version, 1 the page, 2 the brand, 3 the URL, and 4 and 5 go to RequestParams2.buildParams.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 *  服务列表
 */
public class ServiceListTask extends HttpAsyncTask {
	private ResultCallback callback = null;
	private String logTag = ServiceListTask.class.getSimpleName();
	private Context context = null;
	private String[] params = null;

	public ServiceListTask(Context context, String... params) {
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

	public void setCallback(ResultCallback handler) {
		this.callback = handler;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		HttpPost httpPost = new HttpPost(params[3]);
		try {
			RequestParams2 params2 = new RequestParams2(context);
			params2.setLogTag(logTag);
			List<NameValuePair> mParams = params2.buildParams(params[4],
					params[5]);
			mParams.add(new BasicNameValuePair("version", params[0]));
			mParams.add(new BasicNameValuePair("page", params[1]));
			// Unlike the map request, the brand is always sent; a null brand makes
			// URLEncoder.encode throw, and the catch below then returns the POST without a body.
			mParams.add(new BasicNameValuePair("carBrand", URLEncoder
					.encode(params[2], "utf-8")));
			LogUtils.logDebug(logTag, "mParams = " + mParams + ";");
			httpPost.setEntity(new UrlEncodedFormEntity(mParams,
					"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(logTag, "HttpPost = " + httpPost.getURI() + ";");
		return httpPost;
	}

	@Override
	protected void onResult(String result) {
		callback.onResult(result);
	}

}
