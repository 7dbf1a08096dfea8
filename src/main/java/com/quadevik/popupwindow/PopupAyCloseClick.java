/*
 * Click listener that closes a WeizhangCityPopup through dismissPopup without calling its
 * callback.
 */
package com.quadevik.popupwindow;

import android.view.View;

/*关闭弹窗*/
class PopupAyCloseClick implements View.OnClickListener 
{
	final WeizhangCityPopup popup;


	PopupAyCloseClick(WeizhangCityPopup popup)
	 {
		 super(); 
		 this.popup = popup;
	 }

	public void onClick(View view)
	{
		this.popup.dismissPopup();
	}
}
