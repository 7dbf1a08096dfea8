/*
 * Runnable that calls finish() on the given bridge's owner, closing that activity.
 */
package com.quadevik.activity.ErWeiMa;

class FinishActivityTask implements Runnable
{
	final ErWeiMaActivity.JsBridge owner;
	
	FinishActivityTask(ErWeiMaActivity.JsBridge paramJsBridge)
	{
		owner = paramJsBridge;
	}
	
	public void run()
	{
		owner.owner.finish();
	}
}
