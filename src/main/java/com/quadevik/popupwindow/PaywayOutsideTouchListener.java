/*
 * Dismisses PayWayPopup when a finger lifts above the top of the choose_payway_ll block. It
 * returns true, consuming every touch on the root view, and lifts below that top do nothing.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;

class PaywayOutsideTouchListener implements View.OnTouchListener {
    PaywayOutsideTouchListener( PayWayPopup inPopup ) { it = inPopup; }
    final private PayWayPopup it;
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int height = it.rootView.findViewById(R.id.choose_payway_ll).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                it.dismissPopup();
            }
        }


        return true;
    }


}
