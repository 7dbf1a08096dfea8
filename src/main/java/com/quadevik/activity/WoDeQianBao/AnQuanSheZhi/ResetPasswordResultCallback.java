/*
 * Handles the reply to SheZhiOrZhaoHuiNewActivity's reset request. Code 0 shows a confirmation
 * dialog whose button finishes that activity with RESULT_OK, while codes 2020 and 2021 report an
 * expired or a wrong verification code as toasts.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog;

import java.util.Map;

/**
 * 重置密码结果
 */
class ResetPasswordResultCallback extends SubmitPwdRequest
{
	final SheZhiOrZhaoHuiNewActivity activity;

	ResetPasswordResultCallback(SheZhiOrZhaoHuiNewActivity activity, Context context, Map<String, Object> map)
	{
		super(context, map);
		this.activity = activity;
	}

	@Override
	public void onError(int code)
	{
		switch (code)
		{
		case 0:
			LogUtils.logDebugFor(this, "找回支付密码成功");
			String hintStr1 = "";
			// Types 0 and 1 get different messages; any other type leaves the message empty.
			if (activity.type == 0)
			{
				hintStr1 = "您已经成功设置了新支付密码！";
			}
			else if (activity.type == 1)
			{
				hintStr1 = "您已经成功设置了支付密码！";

			}
			new ConfirmDialog.ConfirmDialogBuilder(this.context).setTitle("消息提醒")
					.setMessage(hintStr1)
					.setNeutralButton("确定", new ResultDialogClickListener(this)).create().show();
			break;
		// Codes not listed here do nothing, so the user stays on the screen.
		case 2020:
			ToastUtils.showToast("验证码超时失效！");
			LogUtils.logDebugFor(this, "验证码过期");
			break;
		case 2021:
			ToastUtils.showToast("验证码输入错误！");
			LogUtils.logDebugFor(this, "验证码错误");
			break;
		}
	}

	@Override
	public void start()
	{
		LogUtils.logDebugFor(this, "设置或找回支付密码myDataToDbException");
	}
}
