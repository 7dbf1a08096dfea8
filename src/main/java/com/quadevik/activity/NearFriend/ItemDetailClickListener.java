/*
 * Opens the profile detail screen for the tapped row, sending the row's userId as user_id and
 * fromChatActivity set to 0 in a bundle. Nothing starts when the adapter's list is null or empty.
 */
package com.quadevik.activity.NearFriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

/**
 * <p>附近好友界面ListView的Item点击事件</p>
 *
 */
class ItemDetailClickListener implements View.OnClickListener{
    private final int position;
    final NearFriendAdapter adapter;
    
    ItemDetailClickListener(NearFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, XiangXiZiLiaoActivity.class);
        Bundle bundle = new Bundle();
        // fromChatActivity is always 0 here, which marks the caller as the nearby list and not a
        // chat.
        bundle.putInt("fromChatActivity", 0);
        if(adapter.dataList != null && adapter.dataList.size() > 0) {
            // position is used as it is; only an empty list is caught, not a position past the
            // end.
            bundle.putString("user_id", adapter.dataList.get(position).get("userId").toString());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
