/*
 * Base for call-record submissions: the constructor calls prepare() then reset(), and reset()
 * starts a CallRecordUploadTask owned by this object when the network is available, so
 * constructing a subclass begins the upload.
 */
package com.quadevik.call;

import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.net.ApiRequest;

import java.util.Map;

/**
 * Description: 通话Record提交抽象类，实际提交由CallRecordUploadTask实现
 */
public abstract class BaseCallRecordTask extends ApiRequest {
	
	public BaseCallRecordTask(Context context, Map<String, Object> params) {
		super(context, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare() {}

	@Override
	protected void reset() {
		if(NetWorkUtil.isNetworkAvailable()){
			new CallRecordUploadTask(this, context).execute("");
		}
	}

	@Override
	protected boolean onUploaded(String results) {
		return false;
	}

}
