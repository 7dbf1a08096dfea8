/*
 * Click handler for the message icon. It holds a row position and asks the adapter to open a chat
 * for that row through openChat.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    final BaseFriendAdapter adapter;
    private final int position;

    ChatClickListener(BaseFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	this.adapter.openChat(position);
    }
}
