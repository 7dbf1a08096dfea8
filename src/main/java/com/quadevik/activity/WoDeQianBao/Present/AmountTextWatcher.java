/*
 * Watches the amount field, blocking a lone leading zero and re-evaluating the send button on
 * every change.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.text.Editable;
import android.text.TextWatcher;

/** 金额输入框文本监听器 */
class AmountTextWatcher implements TextWatcher {
    final WoDeQianBaoPresentActivity activity;
    AmountTextWatcher(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String inputText = activity.amountInput.getText().toString();
        // Text that is exactly "0" is emptied, so 0 cannot be typed as the first digit; the
        // resulting change re-enters this method with empty text.
        if (inputText.length() == 1 && "0".equals(inputText)) {
            activity.amountInput.setText("");
        }
        activity.updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable arg0) { }
}
