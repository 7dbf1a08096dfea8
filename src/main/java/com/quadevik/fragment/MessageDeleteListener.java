/*
 * Passes an item action from the friend message adapter, with the friend user id and action code,
 * to the fragment's deleteMessage, then writes a debug log.
 */
package com.quadevik.fragment;

import com.quadevik.activity.friendmessage.FriendMessageAdapter;
import com.quadevik.common.log.LogUtils;

class MessageDeleteListener implements FriendMessageAdapter.OnItemActionListener{
    final MessageFragment fragment;

    MessageDeleteListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemAction(String friendUserId, int action) {
        fragment.deleteMessage(friendUserId, action);
        LogUtils.logDebugFor(this, "删除成功");
    }
}
