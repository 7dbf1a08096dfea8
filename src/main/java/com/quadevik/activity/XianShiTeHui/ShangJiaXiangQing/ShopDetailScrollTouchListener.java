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
        // On ACTION_UP the scroll view may intercept again. Any other action blocks it.
        // Both branches return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.scrollView.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
