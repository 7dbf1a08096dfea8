/*
 * Validates the change-password form when the submit button is tapped. Only if every check passes
 * does it open a confirmation dialog, whose positive button hands the new password to
 * ConfirmDialogListener.
 */
package com.quadevik.activity.GengHuanMiMa;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

/** 确认修改密码 */
class ConfirmClickListener implements View.OnClickListener {
	final GengHuanMiMaActivity activity;
	ConfirmClickListener(GengHuanMiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Values are trimmed first, so surrounding spaces never count toward length or equality.
		String oldPwd = activity.oldPassword.getText().toString().trim();
		String newPwd = activity.newPassword.getText().toString().trim();
		String confirmPwd = activity.confirmPassword.getText().toString().trim();

		// 信息不完整
		if (StringUtils2.isNullOrPlaceholder(oldPwd) || StringUtils2.isNullOrPlaceholder(newPwd) || StringUtils2.isNullOrPlaceholder(confirmPwd)) {
			ToastUtils.showToast("请填完信息后再提交！");
			return;
		}

		// 密码不足六位
		if (newPwd.length() < 6 || confirmPwd.length() < 6) {
			ToastUtils.showToast("密码输入不够六位！");
			return;
		}

		// 原密码不正确
		if (!oldPwd.equals(activity.currentPassword)) {
			ToastUtils.showToast("当前密码不正确！");
			return;
		}

		// 两次新密码输入不一致
		if (!newPwd.equals(confirmPwd)) {
			ToastUtils.showToast("新密码两次输入不一致,请重输！");
			return;
		}

		// 信息不正确
		if (!oldPwd.equals(activity.currentPassword) || !newPwd.equals(confirmPwd)) {
			ToastUtils.showToast("信息不正确,请重输！");
			return;
		}

		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity.activityContext);
		builder.setMessage("您确定要更换密码？");

		// 确定
		builder.setPositiveButton("确定", new ConfirmDialogListener(this, confirmPwd));

		// 取消
		builder.setNegativeButton("取消", null);

		// 显示
		builder.create().show();
	}
}
