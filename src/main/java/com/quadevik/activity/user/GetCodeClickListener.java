/*
 * Handles the get-code tap on the registration screen. It does nothing unless the user has agreed,
 * shows a toast for a blank number, and passes the trimmed number to sendIdentifyCode only when
 * the network is available; when it is not, nothing is shown.
 */
package com.quadevik.activity.user;

import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.EmptyCheck;
import com.quadevik.common.text.StringUtils2;

/** 验证码监听事件 */
class GetCodeClickListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	GetCodeClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		//同意按钮
		if (activity.agreed) {
			String phoneText = activity.phoneEdit.getText().toString().trim();
			if (StringUtils2.isNullOrPlaceholder(phoneText)) {
				ToastUtils.showToast("手机号码不能为空！");
			} else if(NetWorkUtil.isNetworkAvailable()){
				// If EmptyCheck.isNotEmpty rejects the trimmed number, the user is told it does
				// not exist and no code is requested.
				if(!EmptyCheck.isNotEmpty(phoneText)){
					ToastUtils.showToast("此号码不存在!");
					return;
				}else{
					activity.sendIdentifyCode(phoneText);
				}
			}
		}
	}
}
