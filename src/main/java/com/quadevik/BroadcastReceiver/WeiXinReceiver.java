/*
 * Registers the app's WeChat app id with the WeChat SDK whenever any broadcast reaches this
 * receiver. It creates a new IWXAPI on each broadcast, with no app id given at creation.
 */
package com.quadevik.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadevik.wxapi.WXContents;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * @ClassName: WeiXinReceiver
 * @Description:注册微信接口服务
 */
public class WeiXinReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context self, Intent intent) {
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(self, null);
		api.registerApp(WXContents.mStrWeiXinAppId);
	}
}
