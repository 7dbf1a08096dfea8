/*
 * Opens NianJianGuiZeActivity from the inspection page on click. No extras are passed.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Intent;
import android.view.View;

class NianJianRuleClickListener implements View.OnClickListener {

	final NianJianDaiBanActivity activity;

	NianJianRuleClickListener(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent mIntent = new Intent(activity,NianJianGuiZeActivity.class);
		activity.startActivity(mIntent);
	}
}
