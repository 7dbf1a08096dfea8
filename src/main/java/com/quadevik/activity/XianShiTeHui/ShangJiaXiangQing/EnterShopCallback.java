/*
 * Handles the server reply to the join application by parsing the result string as JSON. Code 0
 * shows a success toast and closes EnterQuadeVikActivity, and any other code shows a failure
 * toast. A reply that lacks "code" or is not valid JSON shows a data error toast.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EnterShopCallback extends BaseHttpTask{

	final EnterQuadeVikActivity activity;

	EnterShopCallback(EnterQuadeVikActivity activity, Context context,
			String url, Map<String, String> params, boolean flag) {
		super(context, url, params, flag);
		this.activity = activity;
	}

	@Override
	protected void onResult(String result) {
		try {
			JSONObject jsob =new JSONObject(result);

			if(jsob.has("code")){

				int code = jsob.getInt("code");

				switch (code) {
				case 0:
					ToastUtils.showToast("提交成功");
					activity.finish();
					break;
				default:
					ToastUtils.showToast("提交失败");
					break;
				}

			}else{
				ToastUtils.showToast("数据返回异常");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast("数据返回异常");
		}
	}
}
