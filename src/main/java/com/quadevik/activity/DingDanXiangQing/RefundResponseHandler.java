/*
 * Reads the refund reply: code 0 notifies the dialog of success and shows a toast, empty or
 * unparseable replies show the network error toast, and any other code is only logged.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RefundResponseHandler extends BaseHttpTask{


	final RefundDialogBase dialog;
	
	RefundResponseHandler(RefundDialogBase dialog,Context paramContext, String paramString, Map<String, Object> paramMap,
			boolean paramBoolean) {
		super(paramContext, paramString, paramMap, paramBoolean);
		this.dialog = dialog;
	}

	@Override
	protected void onResult(String strJson) {
        if (StringUtils2.isNullOrPlaceholder(strJson)){
        	ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
        	try {
				JSONObject jsonObject = new JSONObject(strJson);
				// A missing code leaves -1, which, like every nonzero code, reaches the default
				// branch and gives the user no message and no callback.
				int code = -1;
				if( jsonObject.has("code") ){
					code = jsonObject.getInt("code");
				}
				switch (code) {
				case 0:
					dialog.onRefundResult( true );
					ToastUtils.showToast("退款申请已提交");
					break;

				default:
					break;
				}
				// Logged for every parsed reply, including success.
				LogUtils.logDebugFor(this,"code:"+code);
				
			} catch (JSONException e) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				e.printStackTrace();
			}
        }
	}


}
