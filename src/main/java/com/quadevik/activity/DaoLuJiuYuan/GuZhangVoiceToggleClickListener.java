/*
 * Click listener that hides the keyboard and toggles the press-to-speak layout. It refuses with a
 * toast while a recorded voice message is already shown.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;

class GuZhangVoiceToggleClickListener implements View.OnClickListener {

	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangVoiceToggleClickListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 隐藏键盘
		InputMethodManager im = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im.isActive() && this.activity.getCurrentFocus() != null) {
			im.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// 语音/键盘输入转换
			if (this.activity.voiceMessageView.isShown()) {
				ToastUtils.showToast("一次只能发送一条语音信息！");
			} else {
				// resumeState alternates between 1 (layout hidden) and 0 (shown). From 1 it shows
				// the layout and decrements to 0; otherwise it hides the layout and increments.
				if (this.activity.resumeState == 1) {
					this.activity.speakLayout.setVisibility(View.VISIBLE);
					this.activity.resumeState--;
				} else {
					this.activity.speakLayout.setVisibility(View.INVISIBLE);
					this.activity.resumeState++;
				}
			}
	}
	
}
