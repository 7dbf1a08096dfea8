/*
 * Saves a new user's profile. It requires a non-empty nickname, reads the city label, and submits
 * the picture, nickname, sex and city, with the reply handled by NickNameSaveCallback.
 */
package com.quadevik.activity.user;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.request.RegisterInfoSubmitter;

class NickNameSaveListener implements View.OnClickListener {

    final NewMyInfoActivity activity;
    NickNameSaveListener(NewMyInfoActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String str = activity.nickEdit.getText().toString().trim();
        if(StringUtils2.isNullOrPlaceholder(str)){
            ToastUtils.showToast("您还没有填写昵称！");
        }
        else{

            // The city is read from the label at save time, so whatever the label shows at that
            // moment is sent.
            activity.city = activity.cityView.getText().toString();

            // uploadedPic holds the reply stored by PhotoUploadCallback.
            new RegisterInfoSubmitter(activity.context, activity.uploadedPic, str, activity.sex, activity.city, null, null, new NickNameSaveCallback(this));

        }

    }

}
