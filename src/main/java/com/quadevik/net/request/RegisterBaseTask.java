/*
 * Abstract base for a registration request: the constructor runs prepare() then reset(), and
 * reset() starts an SmsCodeTask that asks for an SMS code with this object's params.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class RegisterBaseTask extends ApiRequest {
	
	/**
	 * <p>构造注册服务请求</p>  
	 * @param context 
	 * @param params 请求参数
	 */
	public RegisterBaseTask(Context context, Map<String, Object> params){
		super(context, params);
		prepare();
		reset();
	}
	
	@Override
	protected void prepare(){}
	
	@Override
	protected boolean onUploaded(String data){
		return false;		
	}

	@Override
	protected void reset(){
		new SmsCodeTask(this, context).execute("");
	}
}
