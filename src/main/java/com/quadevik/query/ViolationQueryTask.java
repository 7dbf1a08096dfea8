/*
 * Concrete query task whose params hold, in order, the URL, city code, licence plate, frame number
 * and engine number. createPost adds these as UTF-8 form fields to the common fields from
 * RequestParams2, together with the last logged-in user's id. handleResult forwards the raw
 * response text to the ResultListener.
 */
package com.quadevik.query;

import android.app.ProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;

public class ViolationQueryTask extends HttpQueryTask {

	private String logTag = "ZheJiangHangZhou";
	private String [] params = null;
	private ResultListener listener = null;
	/**
	 * At least five strings are needed; with fewer, createPost throws
	 * ArrayIndexOutOfBoundsException on the worker thread.
	 */
	public ViolationQueryTask(ProgressDialog progressDialog,String... s) {
		super(progressDialog);
		params = s;
	}
	
	/**
	 * Must be set before the task finishes, because handleResult calls the listener without
	 * checking it.
	 */
	public void setListener(ResultListener listener){
		this.listener = listener;
	}

	@Override
	protected HttpPost createPost() {
		HttpPost hp = new HttpPost(params[0]);
		LogUtils.logInfo(logTag, "城市编码="+params[1]+",车牌 = "+params[2]+",车架 = "+params[3]+",发动机号 = "+params[4]);
		RequestParams2 rp2 = new RequestParams2();
		try {
			List<NameValuePair> pairs = rp2.buildRequestParams();
			pairs.add(new BasicNameValuePair("encoding", "UTF-8"));
			pairs.add(new BasicNameValuePair("cityCode", params[1]));
			pairs.add(new BasicNameValuePair("carLicense", params[2]));
			pairs.add(new BasicNameValuePair("carVin", params[3]));
			pairs.add(new BasicNameValuePair("carEngine", params[4]));
			UserInfo info = new UserInfo();
			// UserInfo is loaded here only to read userId, and it is cleared right after.
			info.loadLastLoginUser();
			pairs.add(new BasicNameValuePair("userId", info.userId));
			info.clear();
			LogUtils.logInfo(logTag, pairs.toString());
			hp.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.logVerbose(logTag, "hp.getEntity().getContentLength()="+hp.getEntity().getContentLength());
		return hp;

	}

	@Override
	protected void handleResult(String resultStr) {
		this.listener.onResult(resultStr);
	}


}
