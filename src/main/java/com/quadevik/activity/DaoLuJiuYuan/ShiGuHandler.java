/*
 * Handles the accident screen's message codes on the handler's thread: 500 shows a failure toast,
 * 501 copies activity.pendingLocation into the address text view, and any other code is ignored.
 * These are the codes AccidentLocationListener sends.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.os.Message;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.handler.BaseHandler;

/**
 * 本页面消息处理（更新UI或提示）
 */
class ShiGuHandler extends BaseHandler{

	final ShiGuFaSongActivity activity;
	
	ShiGuHandler(ShiGuFaSongActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// BaseHandler's handling runs first for every message, before the codes below.
		super.handleMessage(msg);
		switch(msg.what)
		{
		case 500://位置信息获取失败;
			ToastUtils.showToast("地理信息获取失败,请重试！");
			break;
		case 501://获取地理信息成功，更新UI
			activity.addressText.setText(activity.pendingLocation);
			break;
		default:
			break;
		}
	}

}
