/*
 * Positive-button handler of the dial confirmation: logs the company id, opens the dialer
 * prefilled with the number, then submits a call record through PhoneDialer.
 */
package com.quadevik.call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadevik.common.log.LogUtils;

class CallConfirmListener implements DialogInterface.OnClickListener {

	private final String transType;
	private final String companyId ;
	private final String phone;
	private final Context context;
	private final String carId;

	CallConfirmListener(String transType, String companyId, String phone,
			Context context, String carId) {
		this.transType = transType;
		this.companyId = companyId;
		this.phone = phone;
		this.context = context;
		this.carId = carId;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		LogUtils.logDebug(transType, "参数：" + companyId);

		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + phone));
		context.startActivity(intent);
		// The array order must match the indexes submitCallRecord reads: car id, company id,
		// phone, transaction type.
		PhoneDialer.submitCallRecord(context, new String[] { carId,
				companyId, phone, transType });
	}
}
