/*
 * Click handler that constructs a BigImagePopup from the adapter's context, the message text and
 * the left photo image view of the row's holder.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;

class CardClickListener implements View.OnClickListener {
        final ChatAdapter owner;
        private final MessageInfo info;
        private final ChatViewHolder holder;

        CardClickListener(ChatAdapter owner, MessageInfo info, ChatViewHolder holder) {
            this.owner = owner;
            this.info = info;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // 大图弹出界面
            new BigImagePopup(owner.context, info.message, holder.leftPhotoImage);
        }
    }
