/*
 * Constructing it starts the request at once. The constructor stores the share details and
 * callback, then submit creates a RemarkSubmitTask with this object and runs it, with the progress
 * flag always false.
 */
package com.quadevik.net;

import android.content.Context;

public class ShareSubmitter {
	int count;
	int type;
	String title;
	ResultCallback callback = null;
	private Context context = null;
	private boolean showProgress = false;
	String shopId;
	String shareMethod;
	
	public ShareSubmitter(Context context, String shopId,String shareMethod,int count,int type, String title,ResultCallback callback) {
		this.context = context;
		this.callback = callback;
		this.shopId = shopId;
		this.shareMethod = shareMethod;
		this.count = count;
		this.type = type;
		this.title = title;
		submit();
	}
	private void submit() {
		RemarkSubmitTask task = 
				new RemarkSubmitTask(this, context, showProgress);
		
		task.execute("");
		
	}
}
