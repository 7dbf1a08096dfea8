/*
 * Handles the reply to verifying the SMS code. A received key is stored on the activity and, if
 * non-empty, triggers submitPayPassword. onError maps each result code to a log line and, except
 * for 0, a toast.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

class ModifyPayPwdVerifyHandler extends SendCodeRequest {

    final DuanXinYanZhengActivity activity;
    
    ModifyPayPwdVerifyHandler(DuanXinYanZhengActivity duanxinyanzhengactivity, Context context, Map map) {
        super(context, map);
		activity = duanxinyanzhengactivity;
    }

	
    @Override
    public void start() {
        LogUtils.logDebugFor(this, "验证 修改支付密码 的验证码myDataToDbException");
    }

    @Override
    protected void onKeyReceived(String key) {
    	// The key is stored before the length test. An empty key is still kept on the activity but
    	// submits nothing.
    	activity.key = key;
        if(activity.key.length()>0)
        	activity.submitPayPassword();
    }

    @Override
    public void onError(int errorCode) {
        // No case changes activity state; each only logs and, apart from 0, shows a toast.
        switch (errorCode) {
        case 0: {
        	LogUtils.logDebugFor(this, "验证 修改支付密码 的验证码成功");
        }  break;
        case 2021: {// 验证码错误
        	LogUtils.logDebugFor(this, "验证码错误");
        	ToastUtils.showToast("验证码输入错误！");
        }  break;
        case 2020: {// 验证码过期
        	LogUtils.logDebugFor(this, "验证码过期");
        	ToastUtils.showToast("验证码超时失效！");
        }  break;
        case 2025: {
        	LogUtils.logDebugFor(this, "验证码不是最新的");
        	ToastUtils.showToast("验证码不是最新的！");
        }  break;
        case 2024: {//验证密码错误5遍及以上
        	// 2024 and 2050 log and show a message to the user.
        	LogUtils.logDebugFor(this, "验证密码错了5遍及以上");
        	ToastUtils.showToast("支付密码错误次数过多！");
        }  break;
        case 2050: {// 支付密码错误
        	LogUtils.logDebugFor(this, "支付密码错误");
        	ToastUtils.showToast("支付密码错误！");
        } break;
        default:
            break;
        }
    }
    
}
