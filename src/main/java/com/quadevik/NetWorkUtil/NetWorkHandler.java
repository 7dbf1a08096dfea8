/*
 * Shows a toast when a NET_WORK_EXCEPTION message arrives. NetWorkUtil.isNetworkAvailable posts
 * that message to its shared instance whenever it finds no available connection.
 */
package com.quadevik.NetWorkUtil;

import android.os.Message;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.handler.BaseHandler;

/**
 * 
 * @category 网络异常处理Handler
 */
class NetWorkHandler extends BaseHandler {

	// 网络异常消息 
    public static final int NET_WORK_EXCEPTION = 0;
    
    @Override
    public void handleMessage(Message msg) {
    	
        // The base handler sees every message first. Any `what` other than NET_WORK_EXCEPTION is
        // then ignored.
        super.handleMessage(msg);
        switch (msg.what) {
            case NET_WORK_EXCEPTION:
                ToastUtils.showToastResId(R.string.NetWorkException);
                break;
            default:
            	break;
        }
    }
}
