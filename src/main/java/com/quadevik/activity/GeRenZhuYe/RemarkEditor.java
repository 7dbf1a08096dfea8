/*
 * Starts a remark update for a friend and holds the text view and display mode the task reads when
 * its reply arrives.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;
import android.widget.TextView;

import com.quadevik.handler.BaseHandler;

public class RemarkEditor {
	private Context context = null;
	TextView remarkView = null;
	boolean remarkOnly = false;

	public RemarkEditor(Context context, TextView remarkView) {
		this.context = context;
		this.remarkView = remarkView;
	}

	public void updateRemark(boolean remarkOnly, final String friendPetName, final String friendId, final String remark, final BaseHandler handler) {		
		// The flag lives on this shared instance instead of the task, so a second call before the
		// first reply changes how that first result is shown.
		this.remarkOnly = remarkOnly;
		RemarkUpdateTask remarkUpdateTask = new RemarkUpdateTask(this, context, friendId, friendPetName, remark, handler);
		remarkUpdateTask.execute("");
	}
}
