/*
 * Interprets the server reply to a consume request and forwards it to the owning
 * ConsumeDialogBase: code 0 is success, and any other outcome becomes an error dialog, which also
 * reports failure.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConsumeResponseHandler extends BaseHttpTask {

	final ConsumeDialogBase dialog;
	
	ConsumeResponseHandler(ConsumeDialogBase dialog, Context paramContext, String paramString, Map<String, Object> paramMap,
			boolean paramBoolean) {
		super(paramContext, paramString, paramMap, paramBoolean);
		this.dialog = dialog;
	}

	@Override
	protected void onResult(String strJson) {
        if (StringUtils2.isNullOrPlaceholder(strJson)){
            dialog.showErrorDialog("网络问题，消费失败，您可以尝试重新确认消费或者让商户使用电子券编码验证消费，谢谢。");
        } else {
       	 	try {
				JSONObject jsonObject = new JSONObject(strJson);
				// A reply without a code field keeps -1 and so falls to the default branch,
				// showing the generic code message.
				int code = -1;
				if( jsonObject.has("code") ){
					code = jsonObject.getInt("code");
				}
				switch (code) {
				case 0:
					dialog.onConsumeResult( true );
					ToastUtils.showToast("消费成功，赶紧评论一个吧。");
					// Returns here so the success path skips showErrorDialog below; every other
					// case reuses strJson as the message.
					return;

				case 2003:
					strJson = "没有该活动";
					break;
				case 2004:
					strJson = "该优惠券不能再该店中使用";
					break;
				case 2000:
					strJson = "该优惠券不能使用";
					break;
				case 2005:
					strJson = "活动已结束";
					break;
				case 2006:
					strJson = "活动未开始";
					break;
				default:
					strJson = "错误码:" + code;
					break;
				}
				dialog.showErrorDialog(strJson);
			} catch (JSONException e) {
				dialog.showErrorDialog("网络问题，消费失败，您可以尝试重新确认消费或者让商户使用电子券编码验证消费，谢谢。");
				e.printStackTrace();
			}
        }
	}

}
