/*
 * Callback that NearFriendListTask hands to ProfileUpdater. Whatever result it receives, it
 * ignores both the result and the task and only shows a toast saying the network load failed.
 */
package com.quadevik.activity.NearFriend;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.ResultCallback;

class NearFriendErrorListener implements ResultCallback {
    final NearFriendListTask task;

    NearFriendErrorListener(NearFriendListTask task) {
        this.task = task;
    }

    @Override
    public void onResult(String result) {
        ToastUtils.showToast("网络数据加载失败，请重试！");
    }
}
