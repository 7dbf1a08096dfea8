/*
 * Shows a choice dialog for one list row with copy, reply and cancel buttons. The copy and reply
 * handlers get this listener and the row position so they can reach the adapter and its data.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadevik.dialog.MessageDialog.MessageDialogBuilder;

class MoreOptionsClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	MoreOptionsClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		MessageDialogBuilder builder = new MessageDialogBuilder(adapter.context);
		builder.setMessage("请选择");
		builder.setPositiveButton("复制", new CopyContentClickListener(this,position));
		builder.setNeutralButton("回复", new ReplyClickListener(this,position));
		// A null listener means cancel only dismisses the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
