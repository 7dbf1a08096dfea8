/*
 * Handles a tap on a row's message area. If the application's login id equals the guest id, it
 * stores the adapter's context and activity in AppState and opens the login screen. Otherwise it
 * opens the chat screen for that row, unless the row is the user's own. The row's userId and
 * petName are always sent as extras, and deviceId and pic1 are added when the map has those keys.
 * The row is read from the adapter's dataList when the tap happens, not when the listener is
 * created.
 */
package com.quadevik.activity.NearFriend;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

/**
 * <p>聊天列表的点击事件处理类</p>
 *
 */
class ChatClickListener implements View.OnClickListener {
    final NearFriendAdapter adapter;
    private final int position;

    ChatClickListener(NearFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Guest check: QuadevikApplication.loginUserId is written by NearFriendActivity from the
        // last logged-in user, so a guest session is sent to log in instead of chatting.
        if (AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
            LogUtils.logDebugFor(this, "聊天:YouKeDengLuActivity");
            // AppState is given the current context and activity before the login screen starts.
            AppState.appContext = this.adapter.context;
            AppState.currentActivity = this.adapter.activity;
            Intent dengLuActivity = new Intent(this.adapter.context, UserLoginActivity.class);
            this.adapter.activity.startActivity(dengLuActivity);
        } else {
            // If the list has shrunk since the listener was bound, the tap does nothing. For
            // example, position 5 with only 3 entries left fails this test.
            if (this.adapter.dataList.size() > this.position) {
                String chatUserId = this.adapter.dataList.get(position).get("userId").toString();
                // The row's id is compared, ignoring case, with the user loaded when the adapter
                // was built. A match only shows a toast and opens no chat.
                if (chatUserId.equalsIgnoreCase(this.adapter.userInfo.userId)) {
                    ToastUtils.showToast("不能与自己聊天哦!");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this.adapter.context, LiaoTianNewActivity.class);
                if (this.adapter.dataList != null && this.adapter.dataList.size() > 0) {
                    intent.putExtra("contentID", this.adapter.dataList.get(position).get("userId").toString());
                    intent.putExtra("contentName", this.adapter.dataList.get(position).get("petName").toString());
                    // deviceId and pic1 are optional keys, so the chat screen may get no deviceId
                    // or headIcon extra.
                    if (adapter.dataList.get(position).containsKey("deviceId"))
                        intent.putExtra("deviceId", this.adapter.dataList.get(position).get("deviceId").toString());
                    if (adapter.dataList.get(position).containsKey("pic1"))
                        intent.putExtra("headIcon", this.adapter.dataList.get(position).get("pic1").toString());
                    LogUtils.logDebugFor(this, "昵称" + this.adapter.dataList.get(position).get("petName").toString());
                    this.adapter.activity.startActivity(intent);
                }
            }
        }
    }
}
