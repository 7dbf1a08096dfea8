package com.quadevik.fragment;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.p.AppState;

class FriendSelectClickListener implements View.OnClickListener{
    final MessageFragment fragment;

    FriendSelectClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Guests go to the login screen instead of friend selection. The current activity is
        // recorded in AppState before that screen starts.
        if (UserInfoUpdater.hasUserLoggedIn(fragment.getActivity())) {
            intent = new Intent(fragment.getActivity(), SelectFriendsActivity.class);
        } else {
            AppState.appContext = fragment.getActivity();
            AppState.currentActivity = fragment.getActivity();
            intent = new Intent(fragment.getActivity(), UserLoginActivity.class);
        }
        fragment.startActivity(intent);
    }
}
