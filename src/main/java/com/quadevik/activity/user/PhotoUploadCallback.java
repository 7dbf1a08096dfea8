package com.quadevik.activity.user;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

class PhotoUploadCallback implements ResultCallback {

    final NewMyInfoActivity activity;
    PhotoUploadCallback(NewMyInfoActivity activity)
    {
        this.activity =activity;
    }
    @Override
    public void onResult(String result) {
        if(StringUtils2.isNullOrPlaceholder(result))
        {
            ToastUtils.showToastResId(R.string.PhotoUploadedException);
        }
        else
        {
            // The upload reply is kept in uploadedPic for NickNameSaveListener to submit; a failed
            // upload leaves the old value.
            activity.uploadedPic = result;
            ToastUtils.showToastResId(R.string.PhotoUploadedOK);
        }
    }
}
