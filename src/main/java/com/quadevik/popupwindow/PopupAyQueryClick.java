/*
 * Opens WebViewActivity with the popup's cityCode as the Url extra, its cityName as City and a
 * fixed Title. It then closes the WeizhangCityPopup and calls the callback's onConfirm when a
 * callback is set.
 */
package com.quadevik.popupwindow;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WebView.WebViewActivity;

class PopupAyQueryClick implements View.OnClickListener 
{
	final WeizhangCityPopup popup;


	PopupAyQueryClick(WeizhangCityPopup popup)
	 {  super();
	    this.popup = popup;
	  }
     /*    打开WebViewActivity进行违章查询*/
	public void onClick(View view)
	{
		Intent intent = new Intent(this.popup.context,
				WebViewActivity.class);
		intent.putExtra("Url", this.popup.cityCode);
		intent.putExtra("City", this.popup.cityName);
		intent.putExtra(
				"Title",
				"\u8fdd\u7ae0\u67e5\u8be2");
		// The activity is started before dismissal, so onConfirm runs after the launch request has
		// been made.
		this.popup.context.startActivity(intent);
		this.popup.dismissPopup();
	    if (this.popup.callback != null)
	    	this.popup.callback.onConfirm();
	}
}
