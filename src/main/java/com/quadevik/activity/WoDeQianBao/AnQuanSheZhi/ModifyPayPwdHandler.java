/*
 * Concrete pay-password change request bound to a DuanXinYanZhengActivity. It maps reply codes to
 * toasts, and on code 0 shows a confirmation dialog whose PayPwdSuccessDialogListener closes the
 * activity with RESULT_OK.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.dialog.ConfirmDialog;

import java.util.Map;

/**
 * 修改支付密码请求Handler
 *
 */
class ModifyPayPwdHandler extends ModifyPayPwdRequest {

	ModifyPayPwdHandler(DuanXinYanZhengActivity activity, Context context,
			Map<String, Object> params) {
		super(context, params);
		// Set after super() returns, by which point the request has already been sent from the
		// superclass constructor.
		this.activity = activity;
	}

	final DuanXinYanZhengActivity activity;
	
	@Override
	public void onError(int code) {
		// 2021 and 2020 each show a toast; any other code, including the -1 used for a missing
		// code, is ignored silently.
		switch (code) {
		case 2021:
			LogUtils.logDebugFor(this, "验证码错误");
			ToastUtils.showToast("验证码错误！");
			break;
		case 2020:
			LogUtils.logDebugFor(this, "验证码过期");
			ToastUtils.showToast("验证码过期！");
			break;
		case 0:
			LogUtils.logDebugFor(this, "修改支付密码成功");
			// The dialog's button reaches back to this handler's activity field to finish the
			// screen.
			new ConfirmDialog.ConfirmDialogBuilder(context).setTitle("消息提醒")
				.setMessage("您已经成功设置了新支付密码")
				.setNeutralButton("确定", new PayPwdSuccessDialogListener(this)).create().show();
			break;

		default:
			break;
		}
	}
	@Override
	public void start() {
		// Network and parse failures only log here; the user sees just the toast already raised by
		// ModifyPayPwdTask.
		LogUtils.logDebugFor(this, "修改支付密码myDataToDbException");
	}
}
