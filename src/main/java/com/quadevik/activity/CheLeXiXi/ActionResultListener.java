package com.quadevik.activity.CheLeXiXi;

import com.quadevik.net.ResultCallback;

class ActionResultListener implements ResultCallback {
    final ActionClickListener parent;

    ActionResultListener(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // Passes the raw response string unchanged to handleFollowResult on the host activity.
        parent.hostActivity.handleFollowResult(result);
    }
}
