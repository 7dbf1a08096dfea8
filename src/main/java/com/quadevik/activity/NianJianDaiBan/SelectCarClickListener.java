/*
 * Opens XuanZeCheLiangActivity with request code 0 through startActivityForResult. The chosen car
 * is therefore delivered to NianJianDaiBanActivity's onActivityResult.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.userCar.XuanZeCheLiangActivity;

class SelectCarClickListener implements View.OnClickListener {
	final NianJianDaiBanActivity activity;

	SelectCarClickListener(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent mIntent = new Intent(activity.context,
				XuanZeCheLiangActivity.class);
		activity.startActivityForResult(mIntent, 0);
	}
}
