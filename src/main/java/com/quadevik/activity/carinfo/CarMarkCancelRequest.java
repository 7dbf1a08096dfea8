/*
 * Posts a cancel request for one car mark. params[0] is the URL and params[1] the id, and status
 * is sent fixed at "0" on top of the common fields that RequestParams2 builds. The overrides are
 * hooks for HttpAsyncTask: they supply the tag, a progress dialog and the post, and onResult
 * forwards the response text to the listener. The listener must be set before the task can finish.
 */
package com.quadevik.activity.carinfo;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 车辆标记取消
 */
public class CarMarkCancelRequest extends HttpAsyncTask {

	//提供数据回调的接口
	private ResultCallback listener = null;
	/**
	 * Used as the log tag; setTag replaces it.
	 */
	private String tag = "CarMarkCancalAT";
	private Context context = null;
	private String[]params = null;

	public CarMarkCancelRequest(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	public void setTag(String tag){
		this.tag = tag;
	}

	@Override
	protected String getTag() {
		return tag;
	}

	/**结果回调获取接口*/
	public void setListener(ResultCallback listener){
		this.listener = listener;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		// params[0] is read outside the try, so an empty array throws from createPost; a missing
		// params[1] is caught below.
		HttpPost httpPost =new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new RequestParams2().buildRequestParams();
			/**添加的自定义参数信息*/
			paramsa.add(new BasicNameValuePair("status", "0"));
			paramsa.add(new BasicNameValuePair("id", params[1]));
			LogUtils.logDebug(tag,"paramsa = "+paramsa+";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa,HTTP.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(tag,"HttpPost = "+httpPost.getURI()+";");
		return httpPost;
	}

	@Override
	protected void onResult(String result) {
		// listener stays null until setListener is called, so it must be set before a result
		// arrives.
		listener.onResult(result);
	}
}
