/*
 * Sends a phone number and verification code for checking. The constructor starts the request at
 * once. On code 0 with a "data" object, it passes userId and then uuId to myDataToDbOK, using ""
 * for either one when it is absent. Code 113 shows a wrong-code toast. Other codes, an empty
 * reply, a reply without "data", and JSON errors make no callback.
 */
package com.quadevik.activity.ZhuCe;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验手机号和验证码
 */
public abstract class MyPhoneCheckAT extends MyBaseGetNetworkDataAT {

	/**
	 * 
	 * @param context 上下文
	 * @param para 参数
	 */
	public MyPhoneCheckAT(Context context, Map<String, Object> para) {
		super(context, para);
		//添加参数时调用
		addParams();
		//这里是调用开始获取网络数据的第一步
		getNetworkDataAT();
	}

	@Override
	protected boolean upNewDataDB(String data) {
		return false;
	}

	@Override
	protected void getNetworkDataAT() {
		/**
		 * 读取网络数据
		 */
		new MyBaseNewJieKouAsyncTask(mContext) {
			/* 异步接收数据
			 */
			@Override
			protected void result(String str) {
				if (!MyString.isEmptyServerData(str)) {
					try {
						JSONObject jsonCode = new JSONObject(str);
						int code = jsonCode.getInt("code");
						switch (code) {
							case 0:
								if (jsonCode.has("data")) {
									JSONObject data = jsonCode
											.getJSONObject("data");
									String userId = "";
									String uuId = "";
									if(data.has("userId")){
										userId = data.getString("userId");
									} 
									if(data.has("uuId")){
										uuId =  data.getString("uuId");
									}
									// The argument order is a contract: callers read data[0] as
									// the userId and data[1] as the uuId.
									myDataToDbOK(userId,uuId);
								}
								break;
							case 113:
								ToastUtils.showToast("验证码错误");
								break;
							default:
								break;
						}
					} catch (JSONException e) {
						// Parse errors are only logged, and myDataToDbException is never called
						// from this task.
						e.printStackTrace();
					}
				}
				
			}

			@Override
			protected void setParamsa(String url, Map<String, Object> paras) {
				// 以下地址不包含参数
				super.setParamsa(MyNewServletUtils.DataAddress
						+ MyNewServletUtils.identifcode_Phonecheck, mParasMap);
			}
			@Override
			protected void isShowProgressDialog(boolean isShow) {
			// 是否显示加载框
				super.isShowProgressDialog(false);
			}

		}.execute("");

	}

	@Override
	protected void addParams() {
		/**
		 * 添加参数，放在super后调用
		 */
	}

}
