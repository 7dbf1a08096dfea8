package com.quadevik.activity.shop;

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
import org.apache.http.protocol.HTTP;

/**
 * Posts a URL-encoded form that fetches the user's followed shops and passes the raw response
 * string to a ResultCallback. RequestParams2 builds the base fields, and the version is appended
 * to them. The base HttpAsyncTask drives the calls to createProgressDialog, createPost and
 * onResult.
 */
public class FollowedShopTask extends HttpAsyncTask
{
	private ResultCallback listener = null;
	private String tag = "GetGuanZhuFuWuShang";

	private Context context = null;
	/**
	 * Copied from tag when the object is built, so setTag does not change it.
	 */
	private String errorTag = tag;
	/**
	 * Order: [0] URL, [1] version, and [2] and [3] go to RequestParams2.buildParams.
	 */
	private String[] mParams = null;
	
	/**
	 * 带一个Context来构造
	 * 
	 * @param context
	 */
	public FollowedShopTask(Context context, String... aParams)
	{
		super(context, aParams);
		
		this.context = context;
		mParams = aParams;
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
	
	public void setTag(String s)
	{
		tag = s;
	}
	
	@Override
	protected String getTag()
	{
		return tag;
	}
	
	@Override
	protected ProgressDialog createProgressDialog()
	{
		return new ProgressDialog(context);
	}
	
	@Override
	protected HttpPost createPost()
	{
		HttpPost mPost = null;
		// 取得HttpPost
		mPost = new HttpPost(mParams[0]);

		// 组建表单提交内容
		try
		{
			// The returned list must allow add, because version is appended to it.
			List<NameValuePair> mRequestParams = new RequestParams2(context).buildParams(mParams[2], mParams[3]);
			mRequestParams.add(new BasicNameValuePair("version", mParams[1]));
			LogUtils.logDebug(tag, "获取保险详情：mParams " + mParams + ";");
			mPost.setEntity(new UrlEncodedFormEntity(mRequestParams, HTTP.UTF_8));

		}
		catch (Exception e)
		{
			// If building or encoding fails, the post is still returned, with no body or a partial
			// body.
			LogUtils.logDebug(tag, errorTag + "连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(tag, "HttpPost = " + mPost.getURI() + ";");
		return mPost;
	}
	
	/**
	 * Forwards the result unparsed; setListener must have been called.
	 */
	@Override
	protected void onResult(String result)
	{

		// 将解析结果传递给监听器
		listener.onResult(result);
	}
}
