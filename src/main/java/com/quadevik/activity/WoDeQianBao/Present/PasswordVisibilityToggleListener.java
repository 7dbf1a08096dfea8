/*
 * Switches the password field between plain and masked text on each tap of the eye icon. The
 * activity's passwordVisible flag is the shared state that decides which way the next tap goes.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 点击眼睛图标，显示/隐藏密码
 */
class PasswordVisibilityToggleListener implements View.OnClickListener {
    final WoDeQianBaoPresentPasswordActivity activity;

    PasswordVisibilityToggleListener(WoDeQianBaoPresentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starting from hidden, a tap shows the text and sets the show_close icon; the next tap
        // masks it again and sets the show_open icon.
        if (!activity.passwordVisible) {
            activity.phoneInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 设置成可见，图标
            activity.eyeIcon.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_purse_present_password_show_close));
            // Puts the cursor back at the end after the transformation change, so typing continues
            // after the last character.
            activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
            activity.passwordVisible = true;
        } else {
            activity.phoneInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 设置成不可见，显示隐藏图标
            activity.eyeIcon.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_purse_present_password_show_open));
            activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
            activity.passwordVisible = false;
        }
    }
}
