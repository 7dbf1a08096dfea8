/*
 * Closes the BianJiZiLiaoActivity editing screen, first hiding the soft keyboard through the
 * window token of its contentEdit field so the keyboard does not stay up after the screen
 * finishes.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 隐藏键盘并关闭界面 */
class KeyboardHideFinishListener implements View.OnClickListener {

	final BianJiZiLiaoActivity activity;

	KeyboardHideFinishListener(BianJiZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
		// 自动关闭该界面
		activity.finish();
	}
}
