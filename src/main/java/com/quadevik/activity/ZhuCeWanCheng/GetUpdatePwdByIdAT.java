/*
 * Sends a password-change request for a user and passes the server's JSON reply to callbacks that
 * subclasses implement. Building an instance prepares and starts the request, so callers only
 * subclass it and fill in the callbacks. A reply with code 0 calls myDataToDbOK with the raw
 * reply, and code 1001 calls myDataToDbException.
 */
package com.quadevik.activity.ZhuCeWanCheng;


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

public abstract class GetUpdatePwdByIdAT extends MyBaseGetNetworkDataAT {

	/**
	 * Sending starts before the constructor returns, so no further call is needed after `new`.
	 */
	public GetUpdatePwdByIdAT(Context context, Map<String, Object> parasMap) {
		super(context, parasMap);
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams() {

	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {
			@Override
			protected void setParamsa(String url, Map<String, Object> parasMap) {
				super.setParamsa(MyNewServletUtils.DataAddress
						+ MyNewServletUtils.User_UpdatePwdById, GetUpdatePwdByIdAT.this.mParasMap);
			}

			@Override
			protected void result(String result) {
				// An empty reply shows the network-error toast and stops, so neither callback
				// runs.
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
					return;
				}
				try {
					JSONObject myJO = new JSONObject(result);
					// A reply without "code" keeps -1, which matches no case, so nothing happens.
					// The same is true of any code other than 0 or 1001.
					int code = -1;
					if (myJO.has("code")) {
						code = myJO.getInt("code");
					}
					switch (code) {
					case 0:
						myDataToDbOK(result);
						break;
					case 1001:
						myDataToDbException();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToastResId(R.string.NetWorkException);
				}
			}
		}.execute("");
	}

	@Override
	protected boolean upNewDataDB(String result) {
		return false;
	}

}
