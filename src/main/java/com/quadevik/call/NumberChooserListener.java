/*
 * Click handler for the number chooser: picking any entry other than the cancel item opens the
 * dial confirmation for that number.
 */
package com.quadevik.call;

import android.content.Context;
import android.content.DialogInterface;

class NumberChooserListener implements DialogInterface.OnClickListener {
	
	private final CharSequence[] items;
	private final Context context;
	private final String carId;
	private final String companyId;
	private final String transType;
	
    NumberChooserListener(CharSequence[] items, Context context,
			String carId, String companyId, String transType) {
		this.items = items;
		this.context = context;
		this.carId = carId;
		this.companyId = companyId;
		this.transType = transType;
	}
    
	@Override
	public void onClick(final DialogInterface dialog, int which) {
		
		// which indexes the array given to setItems, so the cancel check compares the tapped
		// entry's text.
		if (!items[which].equals("取消")) {
			PhoneDialer.showCallConfirm(context, "" + items[which], 
					carId, companyId, transType);
		}
		
	}
}
