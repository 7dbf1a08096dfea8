/*
 * Runnable that sends an empty Is101 message to the handler held by the bridge's owner, where that
 * handler's own code processes it.
 */
package com.quadevik.activity.ErWeiMa;

import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;

class ScanResultNotifier implements Runnable
{
	final ErWeiMaActivity.JsBridge owner;
	
	ScanResultNotifier(ErWeiMaActivity.JsBridge paramJsBridge)
	{
		owner = paramJsBridge;
	}
	
	public void run()
	{
		owner.owner.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
	}
}
