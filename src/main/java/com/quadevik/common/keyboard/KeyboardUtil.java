/*
 * Shows the soft keyboard for a view after a delay, or hides it for the view that has focus in an
 * activity. The delayed path wraps a ShowKeyboardTask in a one-shot Timer task. The input-method
 * request then runs on the Timer's own thread once the delay has passed.
 */
package com.quadevik.common.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘操作帮助工具
 *
 */
public class KeyboardUtil {
    /**
     * 延时显示键盘
     * @param editText 所属编辑框
     * @param delayMilliseconds 延时毫秒数
     */
    public static void showKeyboardDelayed(View editText, int delayMilliseconds) {
        // A new Timer is made for each call and serves a single run, so each call gets its own
        // thread.
        final Timer timer = new Timer();
        final TimerTask showTask = new ShowKeyboardTask(editText);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    showTask.run();
                } finally {
                    // The cancel sits in finally so the Timer thread stops even if showing the
                    // keyboard throws.
                    timer.cancel();
                }
            }
        }, delayMilliseconds);
    }

    /**
     * 收起键盘(当前有焦点的输入框)
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide for, so the call does nothing.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
