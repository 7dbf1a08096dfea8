/*
 * Shows a list of six report reasons, the last one being cancel, and submits the chosen reason for
 * the given user through a ReportTask. ReportReasonClickListener calls submitReport with this same
 * array and the tapped index.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.app.AlertDialog;
import android.content.Context;

import com.quadevik.handler.BaseHandler;

public class ReportDialog {
	private Context context = null;

	public ReportDialog(Context context) {
		this.context = context;
	}

	public void showReportDialog(final String otherUserId, final BaseHandler handler) {		
		// Positions matter: the listener treats 0 to 4 as reasons and 5 as cancel, and ReportTask
		// sends the text found at the chosen index.
		CharSequence[] reports = new CharSequence[]{
			"色情",
			"垃圾广告",
			"不实信息",
			"非法信息",
			"其他",
			"取消"
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("举报原因")
				.setItems(reports, new ReportReasonClickListener(this, reports, otherUserId, handler));
		AlertDialog dialog = builder.create();
		
		dialog.show();
	}
	
	final void submitReport(final CharSequence[] reports, int pos, final String otherUserId, final BaseHandler handler) {
		ReportTask reportTask = new ReportTask(this, context, otherUserId, reports, pos, handler);
		reportTask.execute("");
	}
}
