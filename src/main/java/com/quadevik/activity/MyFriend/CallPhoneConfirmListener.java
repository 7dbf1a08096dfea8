/*
 * Confirm-button handler that opens the system dialer prefilled with the number stored under
 * QiCheGuWenPhone in the clicked row's map.
 */
package com.quadevik.activity.MyFriend;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneConfirmListener implements DialogInterface.OnClickListener{
	final CallPhoneClickListener owner;
	private final MyFriendActivity.ViewHolder item;

	CallPhoneConfirmListener(CallPhoneClickListener owner, MyFriendActivity.ViewHolder item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming keeps surrounding whitespace out of the tel: URI.
		String qicheURL = item.itemMap.get("QiCheGuWenPhone").toString().trim();
		// ACTION_DIAL only fills in the dialer; the user still places the call.
		Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri
				.parse("tel:" + qicheURL));
		owner.adapter.activity.context.startActivity(intent);
	}
}
