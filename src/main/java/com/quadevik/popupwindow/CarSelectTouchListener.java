/*
 * Dismisses CarSelectPopup when a finger lifts outside the rectangle of its popView, comparing the
 * touch point with the view's left, top, right and bottom edges. It returns true, so it consumes
 * every touch on the root view.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class CarSelectTouchListener implements View.OnTouchListener {
    final private CarSelectPopup it;

    CarSelectTouchListener(CarSelectPopup inPopup) { it = inPopup; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = it.popView.getTop();
        int bottomY = it.popView.getBottom();
        int xLeft = it.popView.getLeft();
        int xRight = it.popView.getRight();

        int y = (int) event.getY();
        int x = (int) event.getX();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Edges count as inside: with top 400 and bottom 800, a y of 400 keeps the popup open
            // while 399 dismisses it.
            if (y < height || y > bottomY || x < xLeft || x > xRight) {
                it.dismiss();
            }
        }

        return true;
    }
}
