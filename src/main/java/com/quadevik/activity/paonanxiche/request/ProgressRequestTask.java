/*
 * HTTP POST task that builds a form body from RequestParams2 defaults plus extra fields chosen by
 * a request-type string. The raw response goes to a callback set through setCallback. The
 * constructor's varargs fix the layout: url first, type second, then values.
 */
package com.quadevik.activity.paonanxiche.request;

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

public class ProgressRequestTask extends HttpAsyncTask 
{

	private ResultCallback callback = null;
	/**
	 * Defaults to "ProgressRequestTask" and is used as the log tag for the debug lines here.
	 */
	private String tag = ProgressRequestTask.class.getSimpleName();
	private Context context = null;
	private String[] params = null;
	
	/**
	 * @param context
	 * @param params
	 *            params[0]为请求地址，params[1]为请求类型，其后为参数值
	 */
	public ProgressRequestTask(Context context, String... params) 
	{
		super(context, params);
		this.context = context;
		this.params = params;
	}
	
	public void setTag(String tag) 
	{
		this.tag = tag;
	}

	@Override
	protected String getTag() 
	{
		return tag;
	}

	public void setCallback(ResultCallback callback) 
	{
		this.callback = callback;
	}

	

	@Override
	protected ProgressDialog createProgressDialog() 
	{
		return new ProgressDialog(context);
	}

	/**
	 * 初始化构造post对象
	 */
	@Override
	protected HttpPost createPost() {
		HttpPost post = new HttpPost(params[0]);
		try 
		{		
			//处理请求的参数
			List<NameValuePair> paramsa = new RequestParams2().buildRequestParams();
			// Type "1" adds userId from params[2], and "2" adds userId and orderId from params[2]
			// and params[3]. Type "0" adds encoding and orderStr, and any other type sends only
			// the RequestParams2 pairs.
			if ("1".equals(params[1])) 
			{	
				paramsa.add(new BasicNameValuePair("userId", params[2]));
			}
			else if("2".equals(params[1]))
			{
				paramsa.add(new BasicNameValuePair("userId", params[2]));
				paramsa.add(new BasicNameValuePair("orderId", params[3]));
			}
			else if ("0".equals(params[1])) 
			{
				paramsa.add(new BasicNameValuePair("encoding", params[2]));
				paramsa.add(new BasicNameValuePair("orderStr", params[3]));
			}
			LogUtils.logDebug(tag, "paramsa = " + paramsa + ";");
			post.setEntity( new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		LogUtils.logDebug(tag, "HttpPost = " + post.getURI() + ";");
		return post;
	}

	@Override
	protected void onResult(String json) 
	{
		// setCallback must be called before the result arrives, because callback is dereferenced
		// here.
		callback.onResult(json);
	}

}
