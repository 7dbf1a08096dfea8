/*
 * Closes an XianXingPopup when a touch lifts outside xianXingDialogRl, whose left, top, right and
 * bottom are read on each event. Returning true consumes every event on the root view.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class XianXingTouch implements View.OnTouchListener{
final XianXingPopup popup;

XianXingTouch(XianXingPopup popup)
{
 super();
 this.popup = popup;
}

public boolean onTouch(View view, MotionEvent event)
{
 int top = this.popup.xianXingDialogRl.getTop();
 int bottom = this.popup.xianXingDialogRl.getBottom();
 int left = this.popup.xianXingDialogRl.getLeft();
 int right = this.popup.xianXingDialogRl.getRight();
 int y = (int)event.getY();
 int x = (int)event.getX();
 // Edges count as inside. For example, with top at 300, a lift at y 300 keeps the dialog open and
 // one at y 299 closes it.
 if ((event.getAction() == MotionEvent.ACTION_UP) && ((y < top) || (y > bottom) || (x < left) || (x > right)))
   this.popup.dismiss();
 return true;
}
}
