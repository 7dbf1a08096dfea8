/*
 * Click handler for the delete-only menu that MessageLongClickListener4 shows for type 1003 rows.
 * Its single entry has index 0 and calls the adapter's deleteMessage with the row position
 * captured at the long press.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

        final MessageLongClickListener4 parent;
        private final int position;

        DeleteConfirmListener(MessageLongClickListener4 messageLongClickListener, int position) {
            parent = messageLongClickListener;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            switch (paramInt) {
                case 0:
                    // 删除
                    parent.owner.deleteMessage(position);
                    break;
                default:
                    break;
            }
        }
    }
