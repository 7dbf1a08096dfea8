/*
 * Enables the continue button once the password field holds at least six characters and disables
 * it below that. The button's background changes to match.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 密码输入监听
 */
class PasswordTextWatcher implements TextWatcher {
    final WoDeQianBaoPresentPasswordActivity activity;

    PasswordTextWatcher(WoDeQianBaoPresentPasswordActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable arg0) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当密码输入至第6位时，激活按钮
        if (activity.phoneInput.getText().toString().length() >= 6) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
        }
    }
}
