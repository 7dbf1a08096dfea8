/*
 * Scroll listener for the day wheel of TimePickerPopup: it raises the popup's scrolling flag while
 * the wheel moves and, when scrolling stops, refills the time wheel for the day then selected.
 */
package com.quadevik.popupwindow;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

/**
 * 日期滚轮滚动监听器
 * 
 *
 */
class DayWheelScrollListener
        implements OnWheelScrollListener
{

    DayWheelScrollListener(TimePickerPopup popup)
    {
        super();
        this.owner = popup;
    }

    @Override
    public void onScrollingStarted(WheelView wheel)
    {
        owner.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel)
    {
        owner.scrolling = false;
        int dayIndex = wheel.getCurrentItem();
        // A null selectedTime puts the time wheel on its first slot.
        owner.updateTimeWheel(dayIndex, null);

    }

    /** 所有者 */
    final TimePickerPopup owner;

}
