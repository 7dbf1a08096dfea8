/*
 * Requests a verification code and reports the outcome to the subclass callbacks. The constructor
 * starts the request right away. Code 0 passes the reply's userId, or "" when it is absent, to
 * myDataToDbOK. Code 114 only shows a wait toast and makes no callback. Any other code, a JSON
 * error, or an empty reply shows a toast and then calls myDataToDbException, so each reply ends in
 * at most one callback.
 */
package com.quadevik.activity.ZhuCe;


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
 * 获取验证码
 */
public abstract class GetYanZhengMaAT extends MyBaseGetNetworkDataAT {

	/**
	 * 
	 * @param context 上下文
	 * @param para 参数
	 */
	public GetYanZhengMaAT(Context context, Map<String, Object> para) {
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
					// This starts true and only codes 0 and 114 clear it. Unknown codes and JSON
					// errors show a toast, then call myDataToDbException.
					boolean isDataException = true;

					try {
						JSONObject jsonCode = new JSONObject(str);
						int code = jsonCode.getInt("code");
						switch (code) {
							case 0:
								isDataException = false;
								String strUserId = "";
								if (jsonCode.has("data")) {
									JSONObject jsonData = jsonCode
											.getJSONObject("data");
									if (jsonData.has("userId")) {
										strUserId = jsonData.getString("userId");
									}
								}
								// strUserId stays "" when "data" or its userId is missing, so code
								// 0 always reaches myDataToDbOK.
								myDataToDbOK(strUserId);
								break;
							case 114:
								isDataException = false;
								ToastUtils.showToast("此号码90秒后在重新获取验证！");
								break;
							default:
								ToastUtils
										.showToast(
												"服务器异常，请稍候再试...code:"
														+ code);
								break;
						}
					} catch (JSONException e) {
						// The flag is set back to true here because the parse can fail after case
						// 0 has already cleared it, for example when "data" is not an object.
						isDataException = true;
						e.printStackTrace();
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
					if (isDataException) {
						myDataToDbException();
					}
				} else {
					ToastUtils.showToastResId(R.string.NetWorkException);
					myDataToDbException();
				}

			}

			// No isShowProgressDialog override here, so this request keeps the base task's
			// loading-dialog behaviour.
			@Override
			protected void setParamsa(String url, Map<String, Object> paras) {
				// 以下地址不包含参数
				super.setParamsa(MyNewServletUtils.DataAddress
						+ MyNewServletUtils.Identifcode_Getidentifcode,
						mParasMap);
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
