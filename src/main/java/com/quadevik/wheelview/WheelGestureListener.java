/*
 * Turns touch gestures into wheel scrolling by reading and writing WheelView's package-visible
 * fields directly. A touch-down during scrolling stops the scroller and clears pending messages. A
 * drag scrolls by the negated distance. A fling starts the scroller from the current pixel
 * position and posts message 0, so the scroll handler drives the animation.
 */
package com.quadevik.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;
    
    WheelGestureListener(WheelView wheel) {
        this.wheelView =  wheel;
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        if (wheelView.isScrollingPerformed) {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        wheelView.doScroll((int) -distanceY);
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // This is the absolute pixel position. For example, item 3 with height 40 and offset 10
        // gives 130.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;
        // A non-cyclic wheel is bounded to 0..count*height, and a cyclic one to
        // ±Integer.MAX_VALUE.
        int maxY = wheelView.isCyclic ? Integer.MAX_VALUE : wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
        int minY = wheelView.isCyclic ? -maxY : 0;
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheelView.setNextMessage(0);
        return true;
    }
    
}
