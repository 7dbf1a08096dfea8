/*
 * Posts a coupon-list query for one shop and car type, then returns the raw response to the
 * ResultCallback from setCallback. The varargs array is positional: URL, shopId, type, userId,
 * uuid. The version comes from RequestParams2.apiVersion, and the fields go out in the order
 * shopId, type, version, userId, uuid. Only UnsupportedEncodingException is caught here, unlike
 * the car-wash tasks, so a params array with fewer than five entries throws out of createPost.
 */
package com.quadevik.activity.CheLeXiXi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class CouponListTask extends HttpAsyncTask {
	
	private String logTag = "GetCouponListUtils";
	private String[] params = null;
	private Context context = null;
	private ResultCallback callback = null;
	
	public CouponListTask(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}
	
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected org.apache.http.client.methods.HttpPost createPost() {
		HttpPost httpPost = new HttpPost(params[0]);
		try {
			// 新建一个列表存储请求参数
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("shopId", params[1])); // 商家店铺编号
			paramsa.add(new BasicNameValuePair("type", params[2])); // 车类型
			paramsa.add(new BasicNameValuePair("version", RequestParams2.apiVersion)); // 接口版本
			paramsa.add(new BasicNameValuePair("userId",params[3])); // 用户ID
			paramsa.add(new BasicNameValuePair("uuid",params[4])); // 设备号
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			// The log line runs after the entity is set, so nothing is logged when encoding fails.
			// This task never logs the request URI.
			LogUtils.logDebug(logTag, "洗车优惠券列表："+"paramsa = "+paramsa.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpPost;
	}
	
	@Override
	protected void onResult(String strResult) {
			callback.onResult(strResult);
	}
	
	@Override
	protected ProgressDialog createProgressDialog() {
		return  new ProgressDialog(context);
	}


	public void setLogTag(String logTag){
		this.logTag = logTag;
	}
	@Override
	protected String getTag() {
		return logTag;
	}
}
