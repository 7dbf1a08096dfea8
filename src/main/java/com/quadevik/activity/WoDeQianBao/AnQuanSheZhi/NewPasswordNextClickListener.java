/*
 * Next on the set-or-recover pay-password screen. It copies both fields into the activity and
 * hides the keyboard. It checks the length and that the two entries match, then branches on
 * activity.type. Type 0 calls requestResetPayPassword and type 1 calls requestSetPayPassword. Any
 * other type passes validation but sends nothing.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;

/**
 * 下一步按钮点击事件
 */
class NewPasswordNextClickListener implements View.OnClickListener {
    
	final SheZhiOrZhaoHuiNewActivity activity;
	
	NewPasswordNextClickListener(SheZhiOrZhaoHuiNewActivity shezhiorzhaohuinewactivity) {
		activity = shezhiorzhaohuinewactivity;
	}
	
	
    @Override
    public void onClick(View v) {

    	// There is no separate empty check. An empty field has length 0, fails the 6–20 rule and
    	// shows the format toast.
    	activity.password = activity.newPasswordInput.getText().toString();
    	activity.pendingPassword = activity.confirmPasswordInput.getText().toString();

        if (activity.getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manger.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // 验证支付密码是否符合规则
        if(activity.password.length() < 6 || activity.password.length() >20){
            ToastUtils.showToast("密码格式输入错误！");
            return;
        }
        // 验证两次密码是否一致
        if(!activity.password.equals(activity.pendingPassword)){
            ToastUtils.showToast("两次密码不一致！");
            return;
        }
        // Both branches run only after the length and match checks have passed.
        if (activity.type == 0) {
        	activity.requestResetPayPassword();
        } else if (activity.type == 1) {
        	activity.requestSetPayPassword();
        }
    }
    
}
