/*
 * Concrete call-record task: constructing it starts the upload, and onError logs the outcome from
 * the server's code.
 */
package com.quadevik.call;

import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.Map;

class CallRecordSubmitTask extends BaseCallRecordTask {
	
	CallRecordSubmitTask(Context context, Map<String, Object> params) {
		super(context, params);
	}

	@Override
	public void start() {
		;
	}

	@Override
	public void execute2(String... results){
		;
	}

	@Override
	public void onError(int errorCode) {
		
		// A code of 0 means the record was sent; any other code, such as -1, logs a network error.
		switch(errorCode)
		{
		case 0:
			LogUtils.logDebugFor(this, "已经向服务器发送了本次通话记录！");
			break;
			
			default:
				LogUtils.logDebugFor(this, "网络访问异常，请确保网络可用后重试！");
				break;
		}
	}
}
