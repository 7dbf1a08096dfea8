/*
 * Dismisses the constellation popup when a touch lifts outside dialogLayout's edges, comparing
 * event coordinates in the touched root view against them. Comparisons are strict, so an edge
 * counts as inside. Every touch is consumed.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class ConstellationTouchListener implements View.OnTouchListener {
	final ConstellationPopup popup;
	
	ConstellationTouchListener(ConstellationPopup popup) {
		this.popup = popup;
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		int top = popup.dialogLayout.getTop();
		int bottom = popup.dialogLayout.getBottom();
		int left = popup.dialogLayout.getLeft();
		int right = popup.dialogLayout.getRight();
		int y = (int)event.getY();
		int x = (int)event.getX();
		// 手指抬起且落在对话框区域之外时关闭
		if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom || x < left || x > right)) {
			popup.dismiss();
		}
		return true;
	}
}
