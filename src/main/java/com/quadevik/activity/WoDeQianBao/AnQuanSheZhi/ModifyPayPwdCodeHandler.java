/*
 * Handles the reply to requesting an SMS code for the pay-password change. onError receives every
 * result code, success (0) included. onIdReceived keeps the id the reply carries.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

class ModifyPayPwdCodeHandler extends BindIdRequest {

	final DuanXinYanZhengActivity activity;
	
	ModifyPayPwdCodeHandler(DuanXinYanZhengActivity duanxinyanzhengactivity, Context context, Map map) {
		super(context, map);
		activity = duanxinyanzhengactivity;
	}
	
	
	@Override
	public void onError(int errorCode) {
		switch (errorCode) {
		case 0:
			LogUtils.logDebugFor(this, "获取修改支付密码的验证码成功");
			// Success shows no toast; it only posts message 0 to activity.callback.
			activity.callback.sendEmptyMessage(0);
			break;
		case 2022:
			LogUtils.logDebugFor(this, "没有该用户 ");
			ToastUtils.showToast("没有该用户！");
			break;
		case 2023:
			LogUtils.logDebugFor(this, "90s内不能重复获取");
			ToastUtils.showToast("此号码90秒不能重新获取验证！");
			// On 2023 the countdown view is hidden.
			activity.setCountdownVisible(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void start() {
		LogUtils.logDebugFor(this, "获取修改支付密码的验证码myDataToDbException");
	}

	@Override
	protected void onIdReceived(long resetId) {
		// The id goes into a static field of DuanXinYanZhengActivity, not into this instance, so
		// it outlives this request and the screen.
		DuanXinYanZhengActivity.modifyId = resetId;
	}

}
