/*
 * Requests a page of car-wash shops with a form-encoded POST and passes the raw response text to
 * the ResultCallback given through setCallback. The caller supplies eleven positional strings:
 * URL, then userId, uuid, version, type, order, longitude, latitude, page, distance and
 * createTime, which are sent under those field names in that order. Every value passes through
 * unchanged, so coordinates and the page number must already be formatted as strings. onResult
 * forwards without a null check, so the callback must be set before the response arrives.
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

/**
 * 洗车点列表 任务
 */
public class CarWashListTask extends HttpAsyncTask {

	private ResultCallback callback = null;
	private String logTag = "GetXiCheDianLieBiaoAT";
	private Context context = null;
	private String[] params = null;

	public CarWashListTask(Context context, String... params) {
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
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			// A params array shorter than eleven throws on the first missing index. The catch
			// prints the error, and the post goes out with no form body.
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("userId", params[1])); // 用户ID
			paramsa.add(new BasicNameValuePair("uuid", params[2])); // uuid
			paramsa.add(new BasicNameValuePair("version", params[3])); // 接口版本
			paramsa.add(new BasicNameValuePair("type", params[4])); // 分类
			paramsa.add(new BasicNameValuePair("order", params[5])); // 排序方式
			paramsa.add(new BasicNameValuePair("longitude", params[6])); // 用户当前经度
			paramsa.add(new BasicNameValuePair("latitude", params[7])); // 用户当前纬度
			paramsa.add(new BasicNameValuePair("page", params[8])); // 页码
			paramsa.add(new BasicNameValuePair("distance", params[9])); // 距离
			paramsa.add(new BasicNameValuePair("createTime", params[10])); // 创建时间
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
