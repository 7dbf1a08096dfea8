/*
 * Opens ChongZhiXieYiActivity with an explicit intent on the activity's inherited context when the
 * agreement text is tapped, without finishing the recharge screen.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.ChongZhiXieYi.ChongZhiXieYiActivity;

class OpenAgreementListener implements View.OnClickListener {
	final ChongZhiActivity activity;

	OpenAgreementListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context, ChongZhiXieYiActivity.class);
		activity.startActivity(intent);
	}
}
