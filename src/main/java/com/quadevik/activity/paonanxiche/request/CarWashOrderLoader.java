/*
 * Creates a car-wash order request as soon as it is constructed, handing itself to a
 * CarWashOrderTask that reads its fields.
 */
package com.quadevik.activity.paonanxiche.request;

import android.content.Context;

import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

/**
 * 洗车订单请求加载类，创建后立即发起请求
 */
public class CarWashOrderLoader 
{
	Context context = null;
	ResultCallback callback = null;
	JSONObject params = null;
	
	public CarWashOrderLoader(Context context, JSONObject params, boolean showDialog, ResultCallback callback) 
	{
		// Field initializers run before the constructor body, so the later `showDialog = false`
		// declaration cannot undo this assignment.
		this.showDialog = showDialog;

		this.context = context;
		this.params = params;
		this.callback = callback;
		startTask();
	}

	private boolean showDialog = false;

	private void startTask() 
	{
		CarWashOrderTask task = new CarWashOrderTask(this, context, showDialog);
		task.execute("");
	}

}
