/*
 * Builds and sends a form-encoded POST that fetches service points for the map, then hands the raw
 * response string to a caller-supplied callback. The positional params array drives the request:
 * index 0 is the URL, 1 the version value, 2 an optional brand, and 3 and 4 go to
 * RequestParams2.buildParams. setCallback has to be called before the task delivers its result,
 * since onResult forwards to it directly.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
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
 * 地图加载数据
 */
public class MapDataTask extends HttpAsyncTask {
	private ResultCallback callback = null;
	private String logTag = "FuWuShangMapViewData";
	private Context context = null;
	private String[] params = null;

	public MapDataTask(Context context, String... params) {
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
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			RequestParams2 params2 = new RequestParams2(context);
			params2.setLogTag(logTag);
			List<NameValuePair> paramsa = params2.buildParams(params[3],
					params[4]);
			paramsa.add(new BasicNameValuePair("version", params[1]));
			// The brand is added only when it is not null or a placeholder, and it is URL-encoded
			// before going into the form entity.
			if(!StringUtils2.isNullOrPlaceholder(params[2])){
				paramsa.add(new BasicNameValuePair("carBrand", URLEncoder.encode(params[2], "utf-8")));
			}
			LogUtils.logDebug(logTag, "paramsa = " + paramsa.toString() + ";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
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
