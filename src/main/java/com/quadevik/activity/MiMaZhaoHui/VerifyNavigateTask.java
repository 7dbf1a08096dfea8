/*
 * Success handler for the code verification: it opens the next screen and then closes the phone
 * screen.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadevik.activity.user.RegisterPwdActivity;
import com.quadevik.net.request.PhoneVerifyBaseTask;

import java.util.Map;

class VerifyNavigateTask extends PhoneVerifyBaseTask {
	final MiMaZhaoHuiActivity activity;
	private final String phone;

	VerifyNavigateTask(MiMaZhaoHuiActivity activity, Context context,
			Map<String, Object> params, String phone) {
		super(context, params);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void start() {
	}

	@Override
	public void execute2(String... results) {
		// results must hold at least two entries, read as the user id and the UUId; they are
		// passed on only in registration mode.
		final String userId = results[0];
		final String UUId = results[1];

		Intent intent;
		Bundle bundle = new Bundle();
		if (activity.isRegister) {
			intent = new Intent(context, RegisterPwdActivity.class);
			bundle.putString("userId", userId);
			bundle.putString("UUId", UUId);
		} else {
			intent = new Intent(context, WanChengMiMaZhaoHuiActivity.class);
		}
		// Both destinations get the phone under the key "Phone", which WanChengMiMaZhaoHuiActivity
		// reads in initIntentData.
		bundle.putString("Phone", phone);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onError(int code) {
	}

}
