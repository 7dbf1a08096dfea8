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

/**
 * params order: [0] URL, [1] shop id, [2] car type, [3] user id, [4] device uuid.
 */
public class CouponListTask extends HttpAsyncTask {
	
	private String logTagja = "GetCouponListUtils";
	private String[] paramsja = null;
	private Context contextja = null;
	private ResultCallback callbackja = null;
	
	public CouponListTask(Context context, String... params) {
		super(context, params);
		this.contextja = context;
		this.paramsja = params;
	}
	
	public void setCallback(ResultCallback callback) {
		this.callbackja = callback;
	}
	
	@Override
	protected org.apache.http.client.methods.HttpPost createPost() {
		// An empty params array throws here, before the try.
		HttpPost httpPost = new HttpPost(paramsja[0]);
		// Only UnsupportedEncodingException is caught, so a params array shorter than five throws
		// out of createPost.
		try {
			// 新建一个列表存储请求参数
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("shopId", paramsja[1])); // 商家店铺编号
			paramsa.add(new BasicNameValuePair("type", paramsja[2])); // 车类型
			// The version comes from RequestParams2, not from the caller.
			paramsa.add(new BasicNameValuePair("version", RequestParams2.apiVersion)); // 接口版本
			paramsa.add(new BasicNameValuePair("userId",paramsja[3])); // 用户ID
			paramsa.add(new BasicNameValuePair("uuid",paramsja[4])); // 设备号
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebug(logTagja, "洗车优惠券列表："+"paramsa = "+paramsa.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpPost;
	}
	
	@Override
	protected void onResult(String strResult) {
			// setCallback must be called before the task completes; a null callback throws here.
			callbackja.onResult(strResult);
	}
	
	@Override
	protected ProgressDialog createProgressDialog() {
		return  new ProgressDialog(contextja);
	}


	public void setLogTag(String logTag){
		this.logTagja = logTag;
	}
	@Override
	protected String getTag() {
		return logTagja;
	}
}
