/*
 * Handles the server reply to setting the pay password. BaseHttpTask passes the response text to
 * onResult, which reads the JSON code. On success it reloads the wallet through WalletStore, using
 * a SetPayPwdCallback built around this task.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SetPayPasswordTask extends BaseHttpTask {

	final SheZhiOrZhaoHuiNewActivity activity;
	
	SetPayPasswordTask(SheZhiOrZhaoHuiNewActivity shezhiorzhaohuinewactivity, Context context, String s, Map map, 
			boolean progressEnable) {
		super(context, s, map, progressEnable);
		activity = shezhiorzhaohuinewactivity;
	}


	@Override
	protected void onResult(String response) {
		// An empty or placeholder response is shown as a network error and is not parsed.
		if (StringUtils2.isNullOrPlaceholder(response))
			ToastUtils.showToastResId(R.string.NetWorkException);
		else {
			// The code stays -1 when the reply has no code field, which lands in the silent
			// default branch; 2060 means a pay password is already set.
			int code = -1;
			JSONObject json = null;
			try {
				json = new JSONObject(response);
				if (json.has("code"))
					code = json.getInt("code");
				switch (code) {
				case 0:// 成功
					LogUtils.logDebugFor(this, "设置支付密码成功");
					
					new WalletStore(activity.context).fetchWallet(
							new SetPayPwdCallback(this));
					
					break;
				case 2060:// 校验支付密码 已经设置
					ToastUtils.showToast("已经设置了支付密码！");
					LogUtils.logDebugFor(this, "已经设置了支付密码");
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				// Malformed JSON is printed and reported with a network error toast.
				e.printStackTrace();
				ToastUtils.showToastResId(R.string.NetWorkException);
			}
		}
	}

}
