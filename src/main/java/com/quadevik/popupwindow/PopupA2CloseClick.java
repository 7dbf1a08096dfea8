/*
 * Click listener that closes a CancelPopup through dismissPopup without calling any listener.
 */
package com.quadevik.popupwindow;

import android.view.View;

/*关闭弹窗*/
class PopupA2CloseClick implements View.OnClickListener
{
	final CancelPopup popup;

	PopupA2CloseClick(CancelPopup popup)
	{
		super();
		this.popup = popup;
	}

	public void onClick(View view)
	{
		this.popup.dismissPopup();
	}
}
