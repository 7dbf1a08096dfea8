/*
 * Builds a form POST whose target URL and two field values come from the constructor varargs, and
 * hands the raw response string to a caller-supplied ResultCallback. The varargs are read by
 * position: [0] is the URL, [1] the version and [2] the driver number. setCallback must be called
 * before a result is delivered, because onResult passes the string straight to the stored
 * callback.
 */
package com.quadevik.activity.ErWeiMa;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class DriverDetailRequest extends HttpAsyncTask
{
	private Context context = null;
	private ResultCallback callback= null;
	/**
	 * Prepended to every debug message written in createPost.
	 */
	private String logPrefix = "SiJiXiangQing";
	private String encoding = "utf-8";
	/**
	 * Returned by getTag; setLogTag can replace it.
	 */
	private String logTag = "SiJiXiangQing";
	private String[] params = null;
	
	public DriverDetailRequest(Context paramContext, String... paramVarArgs)
	{
		super(paramContext, paramVarArgs);
		context = paramContext;
		params = paramVarArgs;
	}
	
	public void setLogTag(String logTag)
	{
		this.logTag = logTag;
	}
	
	@Override
	protected String getTag()
	{
		return logTag;
	}
	
	@Override
	protected ProgressDialog createProgressDialog()
	{
		return new ProgressDialog(context);
	}
	
	@Override
	protected HttpPost createPost()
	{
		// params[0] is read outside the try block, so an empty varargs array throws here.
		HttpPost localHttpPost = new HttpPost(params[0]);
		
		// If only the URL was passed, reading params[1] or params[2] throws inside this block. The
		// catch logs it, and the post is returned with no body.
		try
		{
			List localObject = new ArrayList();
			localObject.add(new BasicNameValuePair("version", params[1]));
			localObject.add(new BasicNameValuePair("driverNum", params[2]));
			// Sends the form's charset name as a form field too, alongside the UTF-8 encoded
			// entity.
			localObject.add(new BasicNameValuePair("encoding", this.encoding));
			localHttpPost.setEntity(new UrlEncodedFormEntity(localObject, "UTF-8"));
			LogUtils.logDebug(logTag, new StringBuilder(String.valueOf(logPrefix)).append("paramsa = ").append(localObject.toString()).append(";").toString());
		}
		catch (Exception localException)
		{
			LogUtils.logDebug(logTag, new StringBuilder(String.valueOf(logPrefix)).append("连接异常;").toString());
			localException.printStackTrace();
		}
		
		LogUtils.logDebug(logTag, "HttpPost = " + localHttpPost.getURI() + ";");
		return localHttpPost;
	}
	
	public void setCallback(ResultCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	protected void onResult(String paramString)
	{
		callback.onResult(paramString);
	}
}
