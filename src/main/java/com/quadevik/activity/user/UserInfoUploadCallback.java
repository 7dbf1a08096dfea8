/*
 * Handles the photo upload reply. An empty or placeholder result shows the upload error; any other
 * result is passed as the first argument to updateUserInfo, with the rest null.
 */
package com.quadevik.activity.user;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

class UserInfoUploadCallback implements ResultCallback {

    final UserInfoActivity activity;
    UserInfoUploadCallback(UserInfoActivity activity)
    {
        this.activity =activity;
    }
    @Override
    public void onResult(String result) {
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.PhotoUploadedException);
        }
        // The two checks are complementary, so exactly one branch runs for each reply.
        if(!StringUtils2.isNullOrPlaceholder(result)){
            activity.updateUserInfo(result, null, null,
                    null, null, null);
        }

    }
}
