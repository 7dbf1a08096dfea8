/*
 * Dialog button handler that copies one row's text to the system clipboard. It reaches the row
 * through the owning more-options listener's adapter.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.ClipboardManager;

import com.quadevik.Application.QuadevikApplication;

class CopyContentClickListener implements OnClickListener{
	final MoreOptionsClickListener owner;
	private final int position;
	CopyContentClickListener(MoreOptionsClickListener owner,int pos){
		this.owner = owner; 
		position = pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager cmb = (ClipboardManager)QuadevikApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		// The position captured when the dialog was built picks the row, and that row must hold a
		// "content" value.
		cmb.setText(owner.adapter.dataList.get(position).get("content").toString());
	}
}
