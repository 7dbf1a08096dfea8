/*
 * Posts the AbstractCodeLoader's params to UrlConfig.addFeedbackPath and reports the reply's
 * numeric code to the loader's onError.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据检查Task
 * 
 */
class CodeCheckTask extends BaseHttpTask {
	/**
	 * 构造方法
	 *@param 更新对象、上下文 
	 */
	CodeCheckTask(AbstractCodeLoader o, Context context) {
		super(context);
		owner = o;
	}
	final AbstractCodeLoader owner;
	/**
	 * 设置请求
	 */
	@Override
	protected void setRequest(String requestUrl, Map<String, Object> ignore) {
		requestUrl = UrlConfig.mobileUrl+UrlConfig.addFeedbackPath;
		super.setRequest(requestUrl, owner.params);
	}

	@Override
	protected void onResult(String responseText) {
		// A blank reply only shows a network toast, and onError is not called.
		if (StringUtils2.isNullOrPlaceholder(responseText)) {
			ToastUtils.showToastResId(R.string.NetWorkException);// 网络异常
		} else {
			try {
				JSONObject object = new JSONObject(responseText);// 获得JSON对象

				int code = -1;
				if (object.has("code")) {// 返回码
					code = object.getInt("code");
				}
				// Every parsed code is passed on, success included: a reply without a code gives
				// -1, and {"code":0} gives 0.
				owner.onError(code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
