/*
 * Steps a running scroll animation. Each message advances the scroller, passes the change since
 * lastScrollY to doScroll, and re-posts the same what until the scroller finishes. After that,
 * what 0 leads to justify and any other value to finishScrolling.
 */
package com.quadevik.wheelview;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
    final WheelView wheelView;
    
    WheelScrollHandler(WheelView wheelview) {
        this.wheelView = wheelview;
    }
    
    @Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if (delta != 0) {
            wheelView.doScroll(delta);
        }
        
        // Within one pixel of the end, forcing the scroller to finish ends the re-posting.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            wheelView.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.justify();
        } else {
            wheelView.finishScrolling();
        }
    }
    
}
