package com.quadevik.activity.LiaoTian;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text and the "+" function button while it is empty.
 */
class InputTextWatcher implements TextWatcher {
	final LiaoTianNewActivity activity;

	InputTextWatcher(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.sendVisible = s.length() > 0;
		activity.sendButton.setVisibility(activity.sendVisible ? View.VISIBLE : View.GONE);
		activity.functionButton.setVisibility(activity.sendVisible ? View.GONE : View.VISIBLE);
	}
}
