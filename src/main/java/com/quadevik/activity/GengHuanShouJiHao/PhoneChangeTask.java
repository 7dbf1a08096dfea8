/*
 * Carries the number-change request for GengHuanShouJiHaoActivity. On success, execute2 starts the
 * SMS verification activity with the extras userId, UUID, Phone and PAGETAG and finishes the
 * current screen.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadevik.net.request.RegisterBaseTask;

import java.util.Map;

/**
 * 手机号码验证
 */
class PhoneChangeTask extends RegisterBaseTask {

	final GengHuanShouJiHaoActivity activity;

	private final String phone;

	PhoneChangeTask(GengHuanShouJiHaoActivity activity, Context context, Map<String, Object> params, String phone) {
		super(context, params);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void execute2(String... results) {

		Intent intent = new Intent(context, ShuRuXinShouJiHaoMaActivity.class);

		Bundle bundle = new Bundle();
		// ShuRuXinShouJiHaoMaActivity reads "Phone" and "userId", so these key strings must stay
		// in step with it.
		bundle.putString("userId", activity.userId);
		bundle.putString("UUID", activity.uuid);
		bundle.putString("Phone", phone);
		bundle.putString("PAGETAG", activity.pageTag);
		intent.putExtras(bundle);

		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void start() {
	
	}

	@Override
	public void onError(int errCode) {
	
	}

}
