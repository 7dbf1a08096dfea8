/*
 * Hides the soft keyboard and then opens a CarBelongDialog on the root layout of
 * NianJianDaiBanActivity. It passes districtText, whose text SubmitClickListener later puts in
 * front of the plate number.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.activity.carinfo.CarBelongDialog;

// 选择车牌号点击事件
class DatePickClickListener implements View.OnClickListener {
	final NianJianDaiBanActivity activity;

	DatePickClickListener(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding runs only when the input method is active and a view has focus, because
		// getWindowToken is read from that focused view.
		if ((manager.isActive()) && (activity.getCurrentFocus() != null)) {
			manager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		final CarBelongDialog dg = new CarBelongDialog();
		dg.showBelongDialog(activity, activity.context,
				R.id.activity_nian_jian_dai_ban_rl_all, activity.districtText);
	}
}
