/*
 * Classifies a finished touch gesture as a swipe in one of four directions and reports it to a
 * callback. ACTION_DOWN stores the starting screen position, and ACTION_UP stores the end point
 * and compares the two. Move events are ignored. The listener never consumes events, so the view
 * still handles them itself.
 */
package com.quadevik.activity.ZhuYe;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.common.log.LogUtils;

public class MaintMyOnTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the last down and up events. They persist between calls, so a down
     * must come before the up for the differences to describe a single gesture.
     */
    private float mDownY = 0.0f;
    private float mDownX = 0.0f;
    private float mUpY = 0.0f;
    private float mUpX = 0.0f;

    /**
     * Thresholds in pixels. A vertical swipe needs |dy| to exceed |dx| by more than 80, and a
     * horizontal swipe needs |dx| to exceed |dy| by more than 20, so horizontal swipes trigger
     * more easily.
     */
    private float mZuoYouCha = 80.0f;
    private float mShngXiaCha = 20.0f;

    /**
     * Called without a null check whenever a swipe is recognised, so it must not be null by then.
     */
    private MaintMyOnTouchListenerCallBack mMaintMyOnTouchListenerCallBack = null;

    public MaintMyOnTouchListener(MaintMyOnTouchListenerCallBack maintMyOnTouchListenerCallBack) {
        this.mMaintMyOnTouchListenerCallBack = maintMyOnTouchListenerCallBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ACTION_UP = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 当手指按下的时候
                LogUtils.logDebug("onTouch", "MotionEvent.ACTION_DOWN");
                mUpX = 0.0f;
                mUpY = 0.0f;
                // getRawX and getRawY are relative to the screen, so the result is the same even
                // if the view moves during the gesture.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                // 当手指离开的时候
                ACTION_UP = true;
                LogUtils.logDebug("onTouch", "MotionEvent.ACTION_UP");
                mUpX = event.getRawX();
                mUpY = event.getRawY();
                break;

            default:
                break;
        }

        if (ACTION_UP) {
            LogUtils.logDebug("onTouch", "mDownY = " + mDownY + "、mUpY = " + mUpY + "、mDownX = " + mDownX + "、mUpX = " + mUpX + "；");

            // Screen y grows downward, so a negative dy means the finger moved up. Example: down
            // at (100, 500) and up at (110, 300) give dx 10 and dy -200. Then |dy| - |dx| = 190 >
            // 80, so fromBelowToTop fires.
            float myFloatChaY = mUpY - mDownY;
            float myFloatChaX = mUpX - mDownX;
            LogUtils.logDebug("onTouch", "myFloatChaY = " + myFloatChaY + "、myFloatChaX = " + myFloatChaX + "；");

            // Each of the four sign cases writes |dy| - |dx| and |dx| - |dy| with explicit signs.
            // The two tests exclude each other, so at most one callback runs per gesture. A
            // diagonal move inside the thresholds, such as dx 50 and dy 40, fires none.
            if (myFloatChaX < 0) {
                if (myFloatChaY < 0) {
                    if ((-1.0f) * myFloatChaY - (-1.0f) * myFloatChaX > mZuoYouCha) {
                        mMaintMyOnTouchListenerCallBack.fromBelowToTop();
                    }
                    if ((-1.0f) * myFloatChaX - (-1.0f) * myFloatChaY > mShngXiaCha) {
                        mMaintMyOnTouchListenerCallBack.fromRightToLeft();
                    }
                } else {
                    if (myFloatChaY - (-1.0f) * myFloatChaX > mZuoYouCha) {
                        mMaintMyOnTouchListenerCallBack.fromTopToBelow();
                    }
                    if ((-1.0f) * myFloatChaX - myFloatChaY > mShngXiaCha) {
                        mMaintMyOnTouchListenerCallBack.fromRightToLeft();
                    }
                }

            } else {
                if (myFloatChaY < 0) {
                    if ((-1.0f) * myFloatChaY - myFloatChaX > mZuoYouCha) {
                        mMaintMyOnTouchListenerCallBack.fromBelowToTop();
                    }
                    if (myFloatChaX - (-1.0f) * myFloatChaY > mShngXiaCha) {
                        mMaintMyOnTouchListenerCallBack.fromLeftToRight();
                    }
                } else {
                    if (myFloatChaY - myFloatChaX > mZuoYouCha) {
                        mMaintMyOnTouchListenerCallBack.fromTopToBelow();
                    }
                    if (myFloatChaX - myFloatChaY > mShngXiaCha) {
                        mMaintMyOnTouchListenerCallBack.fromLeftToRight();
                    }
                }
            }
        }
        // Returning false leaves every event, including the down, to the view's own touch
        // handling.
        return false;
    }

    public static interface MaintMyOnTouchListenerCallBack {

        public void fromLeftToRight();

        public void fromRightToLeft();

        public void fromTopToBelow();

        public void fromBelowToTop();
    }
}
