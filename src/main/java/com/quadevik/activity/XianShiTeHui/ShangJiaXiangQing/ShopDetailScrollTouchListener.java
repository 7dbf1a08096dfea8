package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.view.MotionEvent;
import android.view.View;

class ShopDetailScrollTouchListener implements View.OnTouchListener {
    final ShopDetailActivity activity;

    ShopDetailScrollTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP: the scroll view may intercept again. Any other action blocks it.
        // Both branches return false.
        if (motionEvent.getAction() == 1) {
            this.activity.scrollView.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
