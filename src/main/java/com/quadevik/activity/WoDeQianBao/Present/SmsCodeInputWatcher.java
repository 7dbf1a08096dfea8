/*
 * Enables the finish button only when the SMS code field holds exactly six characters, and greys
 * and disables it otherwise.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 短信输入监听类
 */
class SmsCodeInputWatcher implements TextWatcher {
    final WoDeQianBaoPresentSMSCheckActivity activity;

    SmsCodeInputWatcher(WoDeQianBaoPresentSMSCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // The check is equality, not >= as in the password watcher: 5 or 7 characters both disable
        // the button.
        if (activity.codeInput.getText().toString().length() == 6) {
            activity.finishButton.setEnabled(true);
            activity.finishButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
        } else {
            activity.finishButton.setEnabled(false);
            activity.finishButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
        }
    }

    /**
     * beforeTextChanged and afterTextChanged are required by TextWatcher but need no action here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
