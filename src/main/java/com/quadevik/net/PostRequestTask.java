/*
 * HttpAsyncTask subclass that posts a userId and pid form to a URL, all taken from the constructor
 * arguments. It supplies its own log tag and progress dialog.
 */
package com.quadevik.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class PostRequestTask extends HttpAsyncTask {
	private ResultCallback listener = null;
	private String tag = PostRequestTask.class.getSimpleName();
	private Context taskContext = null;
	private String[] args = null;
	
	public PostRequestTask(Context context, String... params) {
		super(context, params);
		this.taskContext = context;
		this.args = params;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}
	
	/**
	 * Returns the tag given to setTag, or the class's simple name by default; createPost also logs
	 * under it.
	 */
	@Override
	protected String getTag(){
		return tag;
	}
	
	public void setListener(ResultCallback listener){
		this.listener = listener;
	}
	
	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(taskContext);
	}


	@Override
	protected HttpPost createPost() {
		// args[0] is the URL and is read outside the try, so a call with no arguments throws here.
		// A missing args[1] or args[2] is caught below and leaves the post without a body.
		HttpPost httpPost = new HttpPost(args[0]);
		try {
			
			// 设置一些参数（可选）
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();

			paramsa.add(new BasicNameValuePair("userId", args[1]));
			paramsa.add(new BasicNameValuePair("pid", args[2]));

			LogUtils.logDebug(tag, "paramsa = " + paramsa + ";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(tag, "HttpPost = " + httpPost.getURI() + ";");
		return httpPost;
	}


	@Override
	protected void onResult(String result) {

	}

}
