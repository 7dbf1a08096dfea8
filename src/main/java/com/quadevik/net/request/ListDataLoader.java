/*
 * Base for requests that only run a TokenCheckTask. prepare adds nothing, reset starts the task
 * during construction, and onUploaded always reports false.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class ListDataLoader extends ApiRequest
{

	public ListDataLoader(Context ctx, Map<String, Object> params)
	{
		super(ctx, params);
		prepare();
		reset();
	}
	
	@Override
	protected void prepare()
	{
	}
	
	@Override
	protected void reset()
	{
	        new TokenCheckTask(this, context).execute("");
	}

	@Override
	protected boolean onUploaded(String json)
	{
		return false;
	}
	
}
