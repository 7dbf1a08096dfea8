/*
 * Updates the message fragment from handler messages. What 1 carries unread counts in its bundle
 * and refreshes the title and adapter. What 2 shows the empty view when the friend list is empty,
 * and other codes are ignored.
 */
package com.quadevik.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;

import com.quadevik.R;
import com.quadevik.common.AppState;
import com.quadevik.handler.BaseHandler;

@SuppressLint("HandlerLeak")
class MessageHandler extends BaseHandler {
    final MessageFragment fragment;

    MessageHandler(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Bundle bundle = msg.getData();
                // Missing keys read as 0, so a bundle without all also resets the pending reply
                // count.
                int all = bundle.getInt("all", 0);
                if (all == 0) {
                    AppState.pendingReplyCount = 0;
                }
                int unreadCount = bundle.getInt("friend", 0);
                fragment.setTitleWithCount(fragment.titleView, unreadCount);
                int serverCount = bundle.getInt("serverCount", 0);
                fragment.messageAdapter.setExtraUnread(serverCount);
                fragment.messageAdapter.setItems(fragment.messageItems);
                break;

            case 2:
                // Only on the friend tab (msgType 0) and only for an existing, empty list; a null
                // list shows nothing.
                if (fragment.msgType == 0 && fragment.messageItems != null && fragment.messageItems.size() == 0) {
                    fragment.showEmptyView(R.string.str_message_list_empty, false);
                }
                break;
        }
    }
}
