/*
 * Closes a CarInfoEditPopup when a touch lifts outside popView's rectangle. The event position is
 * compared with popView's left, top, right and bottom on each event. Every event is consumed.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class CarInfoTouch implements View.OnTouchListener

{
    final CarInfoEditPopup popup;

    CarInfoTouch(CarInfoEditPopup popup)
    {
        super();
        this.popup = popup;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        int top = this.popup.popView.getTop();
        int bottom = this.popup.popView.getBottom();
        int left = this.popup.popView.getLeft();
        int right = this.popup.popView.getRight();
        int y = (int)event.getY();
        int x = (int)event.getX();
        // Points exactly on an edge count as inside, so a lift with y equal to top does not
        // dismiss.
        if ((event.getAction() == MotionEvent.ACTION_UP) && ((y < top) || (y > bottom) || (x < left) || (x > right))) {
            this.popup.dismiss();
        }
        return true;
    }
}
