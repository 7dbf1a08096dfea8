/*
 * Opens FriendsAndFansActivity with from=present for a result; the picked friend comes back under
 * request code 50106, which onActivityResult turns into the phone text and PresentDraft friend
 * fields.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.MyFriend.FriendsAndFansActivity;

/** 选好友（点击"选好友"按钮） */
class PickFriendListener implements View.OnClickListener {
    final WoDeQianBaoPresentActivity activity;
    PickFriendListener(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.context, FriendsAndFansActivity.class);
        intent1.putExtra("from", "present");
        activity.startActivityForResult(intent1, 50106);
    }
}
