/*
 * Positive-button handler of the consume confirmation: when pressed, it passes the coupon number
 * and shop id captured at construction to the dialog's consume request.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.DialogInterface;

class ConsumeConfirmListener implements DialogInterface.OnClickListener{
	
	private final String number;
	private final String shopId;
	final ConsumeDialogBase dialog;
	
	ConsumeConfirmListener( ConsumeDialogBase dialog, String number, String shopId ){
		super();
		this.dialog = dialog;
		this.number = number;
		this.shopId = shopId;
	}
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		dialog.consume( number, shopId );
	}
}
