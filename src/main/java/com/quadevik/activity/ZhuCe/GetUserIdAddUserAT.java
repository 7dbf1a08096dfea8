/*
 * Sends an add-user request and, when the server answers with code 0 and a "data" object, hands
 * that object's userId to the subclass through myDataToDbOK. The constructor runs addParams and
 * then getNetworkDataAT, so the request starts as soon as an instance is built. Other codes,
 * replies that MyString.isEmptyServerData treats as empty, and JSON errors produce no callback at
 * all.
 */
package com.quadevik.activity.ZhuCe;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加用户并获取用户ID
 */
public abstract class GetUserIdAddUserAT extends MyBaseGetNetworkDataAT {

	/**
	 * 
	 * @param context 上下文
	 * @param para 参数
	 */
	public GetUserIdAddUserAT(Context context, Map<String, Object> para) {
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
									// getString throws JSONException when "data" has no userId, so
									// that case ends in the catch below and no callback is made.
									String mStrUserId = jsonCode.getJSONObject(
											"data").getString("userId");
									myDataToDbOK(mStrUserId);
								}
								break;
							default:
								break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			protected void setParamsa(String url, Map<String, Object> paras) {
				// 以下地址不包含参数
				super.setParamsa(MyNewServletUtils.DataAddress
						+ MyNewServletUtils.User_Adduser, mParasMap);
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
