/*
 * Picks male. It marks selection 0, returns "男" under extra "sex" with result code 22, the same
 * code the female choice uses, and closes.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

class MaleSelectClickListener implements View.OnClickListener {

	final SelectSexActivity activity;
	MaleSelectClickListener(SelectSexActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		activity.updateSelection(0);

		Intent intent = new Intent();
		intent.putExtra("sex", "男");
		activity.setResult(22, intent);
		activity.finish();

	}
}
