/*
 * Submit handler for the captcha query. It hides the soft keyboard and reads the trimmed captcha
 * text. If the text is blank it warns the user; otherwise it hides the dialog, records the query
 * time and sends the query when a network is available.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class QueryClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	QueryClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		// getCurrentFocus is null when no view has focus, so the keyboard is hidden only when a
		// focused view supplies a window token.
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		// 识别
		final String inputString = activity.yzmEditText.getText().toString().trim();

		if (StringUtils2.isNullOrPlaceholder(inputString)) {
			ToastUtils.showToast("请输入验证码");
		} else {
			// The dialog is hidden and the query time updated before the network check. Both
			// therefore happen even when the device is offline and only the error toast follows.
			activity.setDialogVisible(false);
			activity.updateCityQueryTime();
			if (NetWorkUtil.isNetworkAvailable()) {
				activity.submitQuery(inputString);
			} else {
				ToastUtils.showToastResId(R.string.NetWorkException);
			}
		}
	}
}
