/*
 * Long-press handler that opens a dialog titled with the adapter's ownerName, offering forward and
 * then delete. ForwardMenuListener acts on the choice, using the same message and row position.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

class ForwardMenuLongClickListener implements View.OnLongClickListener {

    final ChatAdapter owner;
    private final MessageInfo info;
    private final int position;

    ForwardMenuLongClickListener(ChatAdapter owner, MessageInfo info, int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence[] items = new CharSequence[]{"转发", "删除"};
        new AlertDialog.Builder(owner.context)
                .setTitle(owner.ownerName)
                .setItems(items, new ForwardMenuListener(this, info, position))
                .create().show();
        // Returning false reports the long press as not consumed, unlike
        // MessageLongClickListener4, which returns true.
        return false;
    }
}
