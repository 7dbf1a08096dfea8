/*
 * Touch listener for WeizhangCityPopup that dismisses it when a touch lifts outside popView's
 * rectangle. The bounds are read fresh on each event. It returns true, so the touched view
 * consumes every event.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用户点击弹窗内容区域之外的任意处时关闭弹窗
 *
 */
class PopupAyTouchDismiss implements View.OnTouchListener 
{
	final WeizhangCityPopup popup;

	PopupAyTouchDismiss(WeizhangCityPopup popup) 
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
		int y = (int) event.getY();
		int x = (int) event.getX();
		// Edges count as inside. For example, with popView spanning x 100 to 500, a lift at x 500
		// keeps the popup open and a lift at x 501 closes it.
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (y < top || y > bottom || x < left || x > right)) 
		{
			this.popup.dismiss();
		}
		return true;
	}
}
