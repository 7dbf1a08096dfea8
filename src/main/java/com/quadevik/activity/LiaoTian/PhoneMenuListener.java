/*
 * Handles the call, create contact or copy choice offered for a phone number found in a text
 * message, chosen by the entry's index. The number is fixed when the listener is built.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.Intents;

class PhoneMenuListener implements DialogInterface.OnClickListener {

    final MessageClickListener parent;
    private final ChatViewHolder holder;
    private final String content;

    PhoneMenuListener(MessageClickListener messageClickListener, ChatViewHolder holder, String stringNumber) {
        parent = messageClickListener;
        this.holder = holder;
        content = stringNumber;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        switch (paramInt) {
            case 0:
                // 呼叫
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                parent.owner.context.startActivity(dial);
                break;
            case 1:
                // 创建联系人
                Intent intent = new Intent(Intent.ACTION_INSERT);
                // This opens an insert on the person directory type, with content as the phone.
                intent.setType("vnd.android.cursor.dir/person");
                // Intents.Insert.PHONE fills in the phone field of the new contact form with the
                // number.
                intent.putExtra(Intents.Insert.PHONE, content);

                parent.owner.context.startActivity(intent);
                break;
            case 2:
                // 复制
                parent.owner.uploadCallback.onCopyText(content);
                break;
            default:
                break;
        }
    }
}
