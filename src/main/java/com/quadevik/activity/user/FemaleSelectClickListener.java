/*
 * Picks female. It marks selection 1 on the screen, returns "女" under extra "sex" with result code
 * 22, and closes the screen.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

class FemaleSelectClickListener implements View.OnClickListener {

	final SelectSexActivity activity;
	FemaleSelectClickListener(SelectSexActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.updateSelection(1);

		Intent intent = new Intent();
		intent.putExtra("sex", "女");
		activity.setResult(22, intent);
		activity.finish();

	}
}
