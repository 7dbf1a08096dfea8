/*
 * Sends the feedback form to the server and hands the response code to subclasses through
 * resultCode. The constructor stores the parameters, calls addParams and then starts the request
 * at once, so creating an instance is enough to send it.
 */
package com.quadevik.activity.YiJianFanKui;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public abstract class GetYiJianFanKuiAT extends MyBaseGetNetworkDataAT {

	public GetYiJianFanKuiAT(Context context, Map<String, Object> paramsMap) {
		super(context, paramsMap);
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {

			@Override
			protected void setParamsa(String url, Map<String, Object> mParamsMap) {
				// Ignores the url and map passed in and uses the fixed feedback address with the
				// outer mParasMap.
				String urlString = MyNewServletUtils.DataAddress
						+ MyNewServletUtils.Feedback_Addfeedback;
				super.setParamsa(urlString, GetYiJianFanKuiAT.this.mParasMap);
			}

			@Override
			protected void result(String result) {
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);
						// Stays -1 when the JSON has no "code". A body that is not valid JSON is
						// printed, and resultCode is not called.
						int code = -1;
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}
						GetYiJianFanKuiAT.this.resultCode(code);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute("");
	}

	@Override
	protected void addParams() {
		// 添加参数
	}

	@Override
	protected boolean upNewDataDB(String result) {
		return false;
	}

}
