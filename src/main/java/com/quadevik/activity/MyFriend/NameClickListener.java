/*
 * Click handler for a row's nickname. Like the avatar handler, it keeps the row position and
 * passes it to the adapter's loadMoreIfNeeded.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;

class NameClickListener implements View.OnClickListener {

    final BaseFriendAdapter adapter;
    private final int position;

    NameClickListener(BaseFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.loadMoreIfNeeded(this.position);
    }
}
