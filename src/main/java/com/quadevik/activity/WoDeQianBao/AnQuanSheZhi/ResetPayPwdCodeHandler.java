/*
 * Reacts to the reply of the request for a verification code used to recover or set the pay
 * password. onError receives the result code and onIdReceived receives the returned id.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

/**
 * Same flow as ModifyPayPwdCodeHandler for recovering or setting a password; only the stored id differs.
 */
class ResetPayPwdCodeHandler extends CheckIdRequest {

	final DuanXinYanZhengActivity activity;
	
	ResetPayPwdCodeHandler(DuanXinYanZhengActivity duanxinyanzhengactivity, Context context, Map map) {
		super(context, map);
		activity = duanxinyanzhengactivity;
	}
	
	
	@Override
	public void onError(int errorCode) {
		switch (errorCode) {
		// Code 0 is success even though it arrives here; it sends message 0 to the activity's
		// callback handler.
		case 0:
			LogUtils.logDebugFor(this, "获取 找回支付密码/设置新密码的验证码成功");
			activity.callback.sendEmptyMessage(0);
			break;
		case 2022:
			LogUtils.logDebugFor(this, "没有该用户 ");
			ToastUtils.showToast("没有该用户！");
			break;
		case 2023:
			LogUtils.logDebugFor(this, "90s内不能重复获取");
			ToastUtils.showToast("此号码90秒不能重新获取验证！");
			activity.setCountdownVisible(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		LogUtils.logDebugFor(this, "获取 找回支付密码/设置新密码的验证码myDataToDbException");
	}

	@Override
	protected void onIdReceived(long resetId) {
		// The id is kept in a static field, so it outlives this request and is shared by every
		// DuanXinYanZhengActivity.
		DuanXinYanZhengActivity.resetId = resetId;
	}

}
