/*
 * Concrete code-verification request for the reset flow. Each reply first reaches onError, which
 * toasts known failure codes; then onKeyReceived stores the returned key on the activity and, if
 * it is non-empty, opens SheZhiOrZhaoHuiNewActivity with the type, the static resetId and the key.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

/**
 * 验证码验证Handler
 *
 */
class ResetPayPwdVerifyHandler extends VerifyKeyRequest {

	ResetPayPwdVerifyHandler(DuanXinYanZhengActivity activity, Context context,
			Map<String, Object> params) {
		super(context, params);
		// Set after super() returns, while the request is already under way.
		this.activity = activity;
	}
	final DuanXinYanZhengActivity activity;
	@Override
	protected void onKeyReceived(String key) {
		// Stored even when empty, replacing any earlier pending key.
		activity.pendingKey=key;
		// VerifyKeyTask calls this after onError whatever the code and passes "" when data has no
		// key, so only a non-empty key moves on to the next screen.
		if (activity.pendingKey.length()>0){
			Intent intent = new Intent(context,SheZhiOrZhaoHuiNewActivity.class);
			// The next screen's type is one less, so type 1 becomes 0 and type 2 becomes 1.
			intent.putExtra("type", activity.type-1);
			intent.putExtra("id", DuanXinYanZhengActivity.resetId);
			intent.putExtra("key", activity.pendingKey);
			activity.startActivityForResult(intent, 50104);
		}
	}
	@Override
	public void onError(int code) {
		// Only 2021, 2020, 2026 and 2025 produce a toast; 0 and unknown codes, including the -1
		// used for a missing code, just log or do nothing.
		switch (code) {
		case 2021:
			LogUtils.logDebugFor(this, "验证码错误");
			ToastUtils.showToast("验证码输入错误！");
			break;
		case 2020:
			LogUtils.logDebugFor(this, "验证码过期");
			ToastUtils.showToast("验证码超时失效！");
			break;
		case 2026:
			LogUtils.logDebugFor(this, "登录密码错误");
			ToastUtils.showToast("登录密码错误！");
			break;
		case 2025:
			LogUtils.logDebugFor(this, "验证码不是最新的");
			ToastUtils.showToast("验证码不是最新的！");
			break;
		case 0:
			LogUtils.logDebugFor(this, "验证找回支付密码/设置新密码的验证码成功");
			break;

		default:
			break;
		}
	}
	@Override
	public void start() {
		// Failures only log here; VerifyKeyTask has already toasted in the unusable-reply case.
		LogUtils.logDebugFor(this, "验证找回支付密码/设置新密码的验证码myDataToDbException");
	}
	
}
