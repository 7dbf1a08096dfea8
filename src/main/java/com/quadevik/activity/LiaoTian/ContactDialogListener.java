/*
 * Acts on the choice made in the phone-number dialog built by the text-message tap path: the item
 * index picks dialing, adding a contact or copying the number, and each action reaches the adapter
 * through the owning click listener.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.Intents;

class ContactDialogListener implements DialogInterface.OnClickListener {

	 final MessageClickListener2 owner;
	private final ChatViewHolder holder;
	private final String content;

	ContactDialogListener(final MessageClickListener2 messageClickListener2, final ChatViewHolder holder, final String number) {
		super();
		this.owner = messageClickListener2;
		this.holder = holder;
		this.content = number;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Indexes follow the dialog's item array order (call, create contact, copy); any other
		// index does nothing.
		switch (which) {
		case 0:
			// 呼叫
			final Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.content));
			this.owner.chat.context.startActivity(intentCall);
			break;
		case 1:
			// 创建联系人
			final Intent intentAddContacts = new Intent(Intents.Insert.ACTION);
			intentAddContacts.setType("vnd.android.cursor.dir/person");
			intentAddContacts.putExtra(Intents.Insert.PHONE, this.content);
			this.owner.chat.context.startActivity(intentAddContacts);
			break;
		case 2:
			// 复制
			this.owner.chat.uploadCallback.onCopyText(this.content);
			break;
		default:
			break;
		}
	}
}
