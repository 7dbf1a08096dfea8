/*
 * Queries the Weibo_Main_Isnew endpoint and stores the answer in the shared static flag
 * MyHandlerSafeInfo.mIsShowMsgCheLeDian. The request starts from the constructor. Code 0 sets the
 * flag, code 323 clears it, and any other outcome leaves it as it was.
 */
package com.quadevik.activity.ZhuYe;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetWeiBoMainIsNewAT extends MyBaseGetNetworkDataAT {

	public GetWeiBoMainIsNewAT(Context context, Map<String, Object> parasMap) {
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
						+ MyNewServletUtils.Weibo_Main_Isnew, GetWeiBoMainIsNewAT.this.mParasMap);
			}

			@Override
			protected void result(String result) {
				// Empty replies and parse failures are silent: no toast is shown and the flag
				// keeps its previous value.
				if (!MyString.isEmptyServerData(result)) {
					try {
						JSONObject myJO = new JSONObject(result);
						// A missing "code" leaves -1, which matches no case and so changes
						// nothing.
						int code = -1;
						if (myJO.has("code")) {
							code = myJO.getInt("code");
						}
						switch (code) {
						case 0:
							MyHandlerSafeInfo.mIsShowMsgCheLeDian = true;
							break;
						case 323:
							MyHandlerSafeInfo.mIsShowMsgCheLeDian = false;
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute("");
	}

	@Override
	protected boolean upNewDataDB(String result) {
		return false;
	}

}
