/*
 * Submit on the change-pay-password screen. It copies the three fields into the activity and hides
 * the keyboard. It then checks them locally in order: none empty, lengths within range, new equal
 * to confirm. Only if all checks pass does it call checkCurrentPassword. The first failed check
 * shows a toast and stops.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 提交(修改支付密码）按钮事件
 */
class ModifyNextClickListener implements View.OnClickListener {

	final XiuGaiZhiFuMiMaActivity activity;
	
	ModifyNextClickListener(XiuGaiZhiFuMiMaActivity xiugaizhifumimaactivity) {
		activity = xiugaizhifumimaactivity;
	}
	
	
    @Override
    public void onClick(View v) {

    	// Copied to the activity first; CheckPayPasswordTask later reads currentPassword and
    	// newPassword from there.
    	activity.currentPassword = activity.currentPasswordInput.getText().toString();
    	activity.newPassword = activity.newPasswordInput.getText().toString();
    	activity.confirmPassword = activity.confirmPasswordInput.getText().toString();

        // getCurrentFocus returns null when no view has focus; the guard avoids dereferencing it.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manger.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        
        // 检查输入框是否全填写
        if(StringUtils2.isNullOrPlaceholder(activity.currentPassword) || StringUtils2.isNullOrPlaceholder(activity.newPassword) || StringUtils2.isNullOrPlaceholder(activity.confirmPassword)){
            ToastUtils.showToast("请填完信息后再提交！");
        }else{
            // Both the current and the new password must be 6 to 20 characters, inclusive. "12345"
            // (length 5) fails and "123456" passes. Confirm needs no separate length check because
            // it must equal the new password.
            if((activity.currentPassword.length() < 6 ) || (activity.currentPassword.length() > 20)
                    || (activity.newPassword.length() < 6) || (activity.newPassword.length() > 20)){
                ToastUtils.showToast("密码格式输入错误");
                return;
            }
            // String.equals is exact and case-sensitive, so "Abc123" and "abc123" count as
            // different.
            if(!activity.newPassword.equals(activity.confirmPassword)){
                ToastUtils.showToast("两次密码不一致！");
                return;
            }
            activity.checkCurrentPassword();
        }

    }
}
