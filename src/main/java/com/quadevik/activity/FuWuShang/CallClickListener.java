/*
 * Phone-row click handler. It reads the number text from phoneText and passes it to PhoneDialer
 * along with carId, companyId as a string, and the log tag.
 */
package com.quadevik.activity.FuWuShang;

import android.view.View;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;

class CallClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        CallClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
    		String telNumber = activity.phoneText.getText().toString();//获取拨打电话号码
				// A comma marks several numbers, so "111,222" opens showNumberChooser. Text
				// without a comma, including empty text, goes to showCallConfirm unchanged.
				if (telNumber.contains(",")) {//2个电话
					PhoneDialer.showNumberChooser(activity.context, telNumber, activity.carId, activity.companyId+"", activity.logTag);
					LogUtils.logDebug(activity.logTag, "2个电话拨打");
				} else {//1个
					PhoneDialer.showCallConfirm(activity.context, telNumber, activity.carId, activity.companyId+"", activity.logTag);
					LogUtils.logDebug(activity.logTag, "1个电话拨打");
				}
        }
}
