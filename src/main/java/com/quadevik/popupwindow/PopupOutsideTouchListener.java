/*
 * Touch listener for OilPricePopup that dismisses the popup when a finger lifts outside the bounds
 * of its contentLayout.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * popupWindow外部触摸监听器
 * 
 *
 */
class PopupOutsideTouchListener implements View.OnTouchListener
{

    PopupOutsideTouchListener(OilPricePopup oilpricePopup)
    {
        super();
        this.owner = oilpricePopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        // These bounds are in contentLayout's parent coordinates and the event point is in the
        // touched view's coordinates.
        int top = owner.contentLayout.getTop();
        int bottom = owner.contentLayout.getBottom();
        int left = owner.contentLayout.getLeft();
        int right =owner.contentLayout.getRight();


        int y = (int) event.getY();
        int x=(int)event.getX();

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (y < top ||y> bottom||x<left||x>right)
            {
                owner.dismiss();
            }
        }
        // Returns true for every event, so touches never reach views beneath.
        return true;
    }

    /** 宿主的引用 */
    final OilPricePopup owner;

}
