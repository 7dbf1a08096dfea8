/*
 * Stops the activity's outer scroll view from taking over a gesture that starts on the touched
 * view, until the finger lifts.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.MotionEvent;
import android.view.View;

class ShopDetailTouchListener implements View.OnTouchListener {
    final ShopDetailActivity activity;

    ShopDetailTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Keep the outer scroll view from intercepting until the touch is released
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
