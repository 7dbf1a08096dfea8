/*
 * Dismisses the change-city popup when a touch lifts outside popView's edges, comparing event
 * coordinates in the touched view against them. Comparisons are strict, so an edge counts as
 * inside. Every touch is consumed.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
	final ChangeCityPopup popup;
	
	OutsideTouchListener(ChangeCityPopup popup) {
	    this.popup = popup;
	}
	

	public boolean onTouch(View view, MotionEvent event) {
	    int top = popup.popView.getTop();
	    int bottom = popup.popView.getBottom();
	    int left = popup.popView.getLeft();
	    int right = popup.popView.getRight();
	    int y = (int)event.getY();
	    int x = (int)event.getX();
	    // 手指抬起且落在内容区域之外时关闭
	    if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom || x < left || x > right)) {
	       popup.dismiss();
	    }

	    return true;
	}
}
