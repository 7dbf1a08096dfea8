/*
 * Handles the reply to the login-password check sent by
 * SheZhiHeZhaoHuiZhiFuMiMaActivity.verifyLoginPassword. Code 0 opens DuanXinYanZhengActivity with
 * request 50104, passing the entered password and mapping the activity's type 0 to SMS type 1
 * (recover) and type 1 to SMS type 2 (set). Code 2026 shows a wrong-password toast instead.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

class LoginPasswordVerifyCallback extends SetPayPwdRequest {
    final SheZhiHeZhaoHuiZhiFuMiMaActivity activity;

    LoginPasswordVerifyCallback(SheZhiHeZhaoHuiZhiFuMiMaActivity activity, Context context,
                                Map<String, Object> map) {
        super(context, map);
        this.activity = activity;
    }

  @Override
  public void onError(int code)
  {
      switch (code)
      {
      case 0:
    	//验证登录密码成功
          LogUtils.logDebugFor(this, "验证登录密码成功");
          Intent intent = new Intent(this.context, DuanXinYanZhengActivity.class);
          intent.putExtra("loginpassword", this.activity.password);
          // Any other type adds no type extra, so the SMS screen falls back to its default of 0.
          if (this.activity.type == 0){
  		    	intent.putExtra("type", 1);
  		    } else if (this.activity.type == 1) {
  		    	intent.putExtra("type", 2);
  		    }
          this.activity.startActivityForResult(intent, 50104);
          break;
      case 2026:
          LogUtils.logDebugFor(this, "登录密码错误");
          ToastUtils.showToast("登录密码输入错误！");
          return;
      }
  }

  @Override
  public void start()
  {
      LogUtils.logDebugFor(this, "验证登录密码成功myDataToDbException");
  }
}
