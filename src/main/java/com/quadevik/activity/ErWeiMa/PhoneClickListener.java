/*
 * Dials the driver phone number shown on screen when its row is tapped, or shows a toast when the
 * number is empty or a placeholder.
 */
package com.quadevik.activity.ErWeiMa;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.call.PhoneDialer;
import com.quadevik.common.text.StringUtils2;

class PhoneClickListener implements View.OnClickListener{
	final ErWeiMaActivity activity;

	
	PhoneClickListener(ErWeiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// Reads the text view rather than stored data, so it dials exactly what handleDriverInfo
		// displayed.
		String telePhoneString = activity.phoneText.getText().toString();
		
		if (!StringUtils2.isNullOrPlaceholder(telePhoneString)) {
			PhoneDialer.dialNumber(activity.context,telePhoneString,activity.logTag);
		}else {
			
			ToastUtils.showToast("未获取到手机号码");
		}

	}
}
