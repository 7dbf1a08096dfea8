/*
 * Maps a tap in the report list to an action: indices 0 to 4 submit that reason for targetId
 * through the owning ReportDialog, while 5 and any other index do nothing.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.DialogInterface;

import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

class ReportReasonClickListener implements
		DialogInterface.OnClickListener {
	final ReportDialog owner;
	private final CharSequence[] reasons;
	private final String targetId;
	private final BaseHandler callback;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LogUtils.logDebug("QUADEVIK", which + "");
		
		switch(which) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			owner.submitReport(reasons, which, targetId, callback);
			break;
		case 5:
			break;
		}
	}
	
	ReportReasonClickListener(ReportDialog owner,
			CharSequence[] reasons,
			String targetId,
			BaseHandler callback) {
		this.owner = owner;
		this.reasons = reasons;
		this.targetId = targetId;
		this.callback = callback;
	}
}
