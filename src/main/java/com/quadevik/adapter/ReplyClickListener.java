/*
 * Fills the adapter's reply field with a reply prefix naming the chosen row's petName. It then
 * moves the cursor to the end of that prefix and shows the keyboard after a 600 ms delay.
 */
package com.quadevik.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.quadevik.common.keyboard.KeyboardUtil;

class ReplyClickListener implements OnClickListener{
	final MoreOptionsClickListener owner;
	private final int position;
	ReplyClickListener (MoreOptionsClickListener owner,int pos){
		this.owner = owner;
		this.position = pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.replyInput.setText("回复 " + owner.adapter.dataList.get(position).get("petName").toString()+ ": ");
		// With the cursor at the end, typing appends after the prefix. For example, a 5-character
		// name gives a length of 3 + 5 + 2 = 10.
		int pos2 = owner.adapter.replyInput.getText().toString().length();
		owner.adapter.replyInput.setSelection(pos2);
		KeyboardUtil.showKeyboardDelayed(owner.adapter.replyInput,600);
	}
}
