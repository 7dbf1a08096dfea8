/*
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no registry serves: the way to the
 * WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** false when the request can't reach the WeChat app */
	boolean sendReq(BaseReq req);

	/** false when the intent holds nothing from the WeChat app */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
