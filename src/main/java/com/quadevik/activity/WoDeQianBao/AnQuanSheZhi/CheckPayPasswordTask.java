/*
 * Handles the server's reply to the current-password check on the change-pay-password screen. On
 * success it opens SMS verification with both passwords. On a wrong password it shows how many
 * tries remain, or a lock dialog once the count reaches 5. On lock it shows the lock dialog. An
 * empty or placeholder response, or any parse failure, shows the network-error toast. A reply
 * without "code", or with an unlisted code, does nothing.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

class CheckPayPasswordTask extends BaseHttpTask {

	final XiuGaiZhiFuMiMaActivity activity;
	
    /**
     * The context, URL string, parameter map and flag go straight to BaseHttpTask. The activity is
     * kept so onResult can read the typed passwords and write the error count.
     */
    CheckPayPasswordTask(XiuGaiZhiFuMiMaActivity xiugaizhifumimaactivity, Context context, String s, Map map, boolean flag) {
        super(context, s, map, flag);
		activity = xiugaizhifumimaactivity;
    }


	@Override
	protected void onResult(String response) {
		if (StringUtils2.isNullOrPlaceholder(response))
			ToastUtils.showToastResId(R.string.NetWorkException);
		else{
			try { 
				JSONObject resultObj = new JSONObject(response);
				if(resultObj.has("code")){
					// getInt throws if "code" is not numeric; the catch below turns that into the
					// network-error toast.
					switch (resultObj.getInt("code")) {
					case 0:// 成功
						LogUtils.logDebugFor(this, "验证支付密码成功");
						// Passes the current and new passwords on with type 0; request code 50104
						// is also used by FindPasswordClickListener with type 1.
						Intent intent = new Intent(activity.context,DuanXinYanZhengActivity.class);
						intent.putExtra("password", activity.currentPassword);
						intent.putExtra("newPassword", activity.newPassword);
						intent.putExtra("type", 0);
						activity.startActivityForResult(intent, 50104);  
						// The result is set after the launch. Whatever opened this screen receives
						// RESULT_OK whenever this screen later finishes.
						activity.setResult(Activity.RESULT_OK);
						break;
					case 2050:// 支付密码错误
						LogUtils.logDebugFor(this, "支付密码错误");
						if(resultObj.has("message")){
							// "message" holds the count of wrong tries as a numeric string. For
							// example, "3" makes mode 3 and the toast says 5 - 3 = 2 tries remain,
							// while "5" or more shows the lock dialog instead. A non-numeric
							// string throws and ends in the network-error toast.
							activity.mode = Integer.parseInt(resultObj.getString("message"));
							if(activity.mode < 5)
								ToastUtils.showToast("密码错误，你还可以再输入"+(5 - activity.mode) + "次");
							else if(activity.mode >= 5)
								new ConfirmDialog.ConfirmDialogBuilder(activity.context).setMessage("今天你已连续5次密码输入错误，账户锁定，今天无法再进行交易。").setNeutralButton("确定", 
										new PasswordErrorDismissListener(this)
								).create().show();
						}
						break;
					case 2024://验证密码错误5遍及以上
						LogUtils.logDebugFor(this, "验证密码错了5遍及以上");
						// Unlike 2050, this case reads no count, and its dialog is given a
						// different dismiss listener.
						new ConfirmDialog.ConfirmDialogBuilder(activity.context).setMessage("今天你已连续5次密码输入错误，账户锁定，今天无法再进行交易。").setNeutralButton("确定", 
								new AccountLockedDismissListener(this)
						).create().show();
						break;
					default:
						break;
					}
				}
			}catch (Exception e) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				e.printStackTrace();
			}
		}
	}

}
