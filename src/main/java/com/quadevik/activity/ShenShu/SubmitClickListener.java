/*
 * Validates the three appeal inputs on each tap of confirm and, when they pass, starts an upload
 * task that reads them back from the activity.
 */
package com.quadevik.activity.ShenShu;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.EmptyCheck;
import com.quadevik.common.text.StringUtils2;

class SubmitClickListener implements View.OnClickListener {
	final ShenShuActivity activity;

	SubmitClickListener(ShenShuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 验证输入框的手机号是否正确
		// 获取输入框内容
		activity.newPhone = activity.currentPhoneEdit.getText().toString().trim();
		activity.oldPhone = activity.originalPhoneEdit.getText().toString().trim();
		activity.password = activity.oldPasswordEdit.getText().toString().trim();
		
		// 验证输入框是否为空
		if (!StringUtils2.isNullOrPlaceholder(activity.newPhone)
				&& !StringUtils2.isNullOrPlaceholder(activity.oldPhone)
				&& !StringUtils2.isNullOrPlaceholder(activity.password)) {

			if (!EmptyCheck.isNotEmpty(activity.newPhone)) {
				ToastUtils.showToast("当前手机号不存在！");
			} else if (!EmptyCheck.isNotEmpty(activity.oldPhone)) {
				ToastUtils.showToast("原手机号不存在！");
			} else {

				new SubmitTask(this, activity.context).execute("");
			}

		} else {
			// Reached when any one field is rejected by StringUtils2.isNullOrPlaceholder, so a
			// single toast covers all three fields.
			ToastUtils.showToast("信息不能为空！");
		}

	}
}
