/*
 * Posts a URL-encoded form that asks for one page of car-wash shops and hands the raw response
 * string to a ResultCallback. The base HttpAsyncTask calls createProgressDialog, createPost and
 * onResult. setListener must be called before the response arrives.
 */
package com.quadevik.activity.shop;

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
import org.apache.http.protocol.HTTP;

public class CarWashListTask extends HttpAsyncTask
{
	private ResultCallback listener = null;
	private String tag = "GetGuanZhuXiCheDianAt";

	private Context context = null;
	/**
	 * Order: [0] URL, [1] userId, [2] uuid, [3] version, [4] page. Fewer than five values makes
	 * createPost throw.
	 */
	private String[] mParams = null;
	
	/**
	 * 带一个Context来构造
	 * 
	 * @param context
	 */
	public CarWashListTask(Context context, String... aParams)
	{
		super(context, aParams);
		
		this.context = context;
		mParams = aParams;
	}
	
	public void setTag(String s)
	{
		tag = s;
	}
	
	@Override
	protected String getTag()
	{
		return tag;
	}
	
	/**
	 * 设置对结果解析的监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setListener(ResultCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected ProgressDialog createProgressDialog()
	{
		return new ProgressDialog(context);
	}
	
	@Override
	protected HttpPost createPost()
	{
		// The fields are encoded as UTF-8 form data.
		HttpPost mPost = null;
		// 取得HttpPost
		mPost = new HttpPost(mParams[0]);

		// 组建表单提交内容
		try
		{
			List<NameValuePair> mRequestParams = new ArrayList<NameValuePair>();
			mRequestParams.add(new BasicNameValuePair("userId", mParams[1]));
			mRequestParams.add(new BasicNameValuePair("uuid", mParams[2]));
			mRequestParams.add(new BasicNameValuePair("version", mParams[3]));
			mRequestParams.add(new BasicNameValuePair("page", mParams[4]));
			LogUtils.logDebug(tag, "paramsa = " + mRequestParams + ";");
			mPost.setEntity(new UrlEncodedFormEntity(mRequestParams, HTTP.UTF_8));

		}
		catch (Exception e)
		{
			// If encoding fails, the post is still returned, without a body.
			e.printStackTrace();
		}
		LogUtils.logDebug(tag, "HttpPost = " + mPost.getURI() + ";");
		return mPost;
	}
	
	/**
	 * Passes the raw result on unparsed, so listener must not be null.
	 */
	@Override
	protected void onResult(String result)
	{

		// 将解析结果传递给监听器
		listener.onResult(result);
	}
}
