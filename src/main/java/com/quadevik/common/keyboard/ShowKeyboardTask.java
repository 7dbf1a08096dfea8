/*
 * A TimerTask that asks the view's input-method service to show the soft keyboard for that view.
 * KeyboardUtil schedules it after the caller's delay.
 */
package com.quadevik.common.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 延时显示键盘
 *
 */
class ShowKeyboardTask extends TimerTask {
    private final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }
}
