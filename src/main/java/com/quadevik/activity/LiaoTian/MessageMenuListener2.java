/*
 * Acts on the entry picked from the menu that MessageLongClickListener4 shows for type 1001 rows;
 * paramInt is the entry's index, in the order copy, forward, delete. Copy hands the message text
 * to the adapter's uploadCallback. Forward starts SelectFriendsActivity with the MessageInfo under
 * "zhuanfa_message". Delete calls deleteMessage with the position captured at the long press.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;

class MessageMenuListener2 implements DialogInterface.OnClickListener {

        final MessageLongClickListener4 parent;
        private final MessageInfo info;
        private final int position;

        MessageMenuListener2(MessageLongClickListener4 messageLongClickListener, MessageInfo info, int position) {
            parent = messageLongClickListener;
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            switch (paramInt) {
                case 0:
                    // 复制
                    parent.owner.uploadCallback.onCopyText(info.message);
                    break;
                case 1:
                    // 转发
                    Intent intent=new Intent(parent.owner.context, SelectFriendsActivity.class);
                    intent.putExtra("zhuanfa_message", info);
                    parent.owner.context.startActivity(intent);
                    break;
                case 2:
                    // 删除
                    parent.owner.deleteMessage(position);
                    break;
                default:
                    break;
            }
        }
    }
