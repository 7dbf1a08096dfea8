/*
 * BaseHttpTask for ShopShareRequest that passes each result, including empty ones from failed
 * calls, to the owner's callback when one is set.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.Map;

class ShareTask extends BaseHttpTask {
	
	final ShopShareRequest owner;
	ShareTask(ShopShareRequest request, Context context, String url, Map params, boolean bShow) {
		super(context, url, params, bShow);
		this.owner = request;
	}
	
	@Override
	protected void onResult(String result) {
		if(owner.callback != null)
			owner.callback.onResult(result);

	}
}
