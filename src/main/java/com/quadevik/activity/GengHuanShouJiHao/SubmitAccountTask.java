/*
 * Network task that, on success, hands the phone number and SMS code back to the activity's
 * onPhoneVerified. Its start and error callbacks do nothing.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;

import com.quadevik.net.request.PhoneVerifyBaseTask;

import java.util.Map;

class SubmitAccountTask extends PhoneVerifyBaseTask {
	final ShuRuXinShouJiHaoMaActivity activity;
	private final String phoneNumber;
	private final String smsCode;

    SubmitAccountTask(final ShuRuXinShouJiHaoMaActivity activity, final Context context, final Map map,
            final String phoneNumber,
            final String smsCode) {
		super(context, map);
		this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
	}

	@Override
	public void execute2(final String... args) {
        // The values passed are the ones the constructor stored; the args array is not read.
        activity.onPhoneVerified(phoneNumber,
                smsCode);
	}

	@Override
	public void start() {
		return;
	}

	@Override
	public void onError(final int code) {
		return;
	}
}
