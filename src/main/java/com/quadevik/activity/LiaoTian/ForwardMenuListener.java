/*
 * Acts on the choice made in the two-entry menu that ForwardMenuLongClickListener shows. Entry 0
 * forwards the message by starting SelectFriendsActivity with the whole MessageInfo under the
 * extra "zhuanfa_message". Entry 1 deletes the row through the adapter's deleteMessage, using the
 * position captured when the menu was built.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;

class ForwardMenuListener implements DialogInterface.OnClickListener {

        final ForwardMenuLongClickListener parent;
        private final MessageInfo info;
        private final int position;

        ForwardMenuListener(ForwardMenuLongClickListener forwardMenuLongClickListener, MessageInfo info, int position) {
            parent = forwardMenuLongClickListener;
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            // paramInt is the index of the tapped entry in the items array, so the cases follow
            // that array's order.
            switch (paramInt) {
                case 0:
                    // 转发
                    Intent intent = new Intent(parent.owner.context, SelectFriendsActivity.class);
                    intent.putExtra("zhuanfa_message", info);
                    parent.owner.context.startActivity(intent);
                    break;
                case 1:
                    // 删除
                    parent.owner.deleteMessage(position);
                    break;
                default:
                    break;
            }
        }
    }
