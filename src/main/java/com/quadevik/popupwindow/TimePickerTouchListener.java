/*
 * Touch listener for TimePickerPopup's root view that dismisses the popup when a finger lifts
 * above the top edge of the order_time_picker_content view.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;

/**
 * popupWindow外部触摸监听器
 * 
 *
 */
class TimePickerTouchListener implements View.OnTouchListener
{

    TimePickerTouchListener(TimePickerPopup popup)
    {
        super();
        this.owner = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        int top = owner.rootView.findViewById(R.id.order_time_picker_content).getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Only the area above the content counts; lifts beside or below it are ignored.
            if (y < top)
            {
                owner.dismissPopup();
            }
        }
        // Every touch is consumed, so none reaches views beneath.
        return true;
    }

    final TimePickerPopup owner;

}
