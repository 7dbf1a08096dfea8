/*
 * Touch listener that clears input aids from the chat screen. On any touch it hides the soft
 * keyboard when an input method is active and a view has focus, then hides the emoji panel and the
 * function grid if either is showing.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatTouchListener implements View.OnTouchListener {

    final LiaoTianNewActivity activity;

    ChatTouchListener(LiaoTianNewActivity liaoTianNewActivity) {
        super();
        activity = liaoTianNewActivity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can return null, and hideSoftInputFromWindow needs its window token,
        // so the call is skipped when no view has focus.
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (activity.emojiLayout.isShown()) {
        	activity.emojiLayout.setVisibility(View.GONE);
        }

        if (activity.functionGridView.isShown()) {
        	activity.functionGridView.setVisibility(View.GONE);
        }

        // Returning false leaves the event unconsumed, so the touched view still receives and
        // handles it.
        return false;
    }
}
