/*
 * The same car-detail POST, written as a subclass of HttpAsyncTask. createPost builds the form
 * body from the RequestParams2 common fields plus version and carId taken from params 3 and 4, and
 * posts it to params[2]. onResult forwards the response to the callback when one is set.
 */
package com.quadevik.net2;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取一辆车的详情（/carinfo/getcar）。params: 0 用户 ID，1 uuid，2 URL，3 接口版本，4 车辆 ID
 */
public class CarInfoTask extends HttpAsyncTask {

	private final Context context;
	private final String[] params;
	private ResultCallback callback = null;
	private String tag = "CarInfoTask";

	public CarInfoTask(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * Changes the tag returned by getTag and used in createPost's debug log.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	protected String getTag() {
		return tag;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		// At least five params are needed. Fewer than three throw here, while a missing index 3 or
		// 4 is caught below and the post is returned without an entity.
		HttpPost post = new HttpPost(params[2]);
		try {
			List<NameValuePair> pairs = new RequestParams2(context).buildParams(params[0], params[1]);
			pairs.add(new BasicNameValuePair("version", params[3]));
			pairs.add(new BasicNameValuePair("carId", params[4]));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the URI is logged; the form fields, including carId, are not.
		LogUtils.logDebug(tag, "HttpPost = " + post.getURI() + ";");
		return post;
	}

	@Override
	protected void onResult(String result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
