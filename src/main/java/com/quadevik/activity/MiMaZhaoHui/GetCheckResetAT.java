/*
 * Sends the caller's parameter map to the check-reset endpoint as soon as an instance is built,
 * and reports the outcome through resultCode. The constructor runs addParams, which adds nothing
 * here, and then getNetworkDataAT. That method builds an anonymous task whose setParamsa ignores
 * its arguments and always uses the fixed address plus the outer mParasMap. An empty server reply
 * shows a network-error toast and never reaches resultCode. A JSON reply passes its integer code
 * field.
 */
package com.quadevik.activity.MiMaZhaoHui;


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

abstract public class GetCheckResetAT extends MyBaseGetNetworkDataAT {

	

	public GetCheckResetAT(Context tempContext,
			Map<String, Object> tempParasMap) {
		super(tempContext, tempParasMap);
		// addParams runs before getNetworkDataAT so any entries it adds are already in mParasMap
		// when the task is built.
		addParams();
		getNetworkDataAT();
	}
	@Override
	protected void addParams() {
		
	}

	@Override
	protected void getNetworkDataAT() {
		MyBaseNewJieKouAsyncTask mMyBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(mContext){
			
				@Override
				protected void setParamsa(String tempStringUrl,
						Map<String, Object> tempParamsMap) {
					super.setParamsa(MyNewServletUtils.DataAddress+MyNewServletUtils.User_Getcheckreset, GetCheckResetAT.this.mParasMap);
				}

				@Override
				protected void result(String tempString) {
					if(MyString.isEmptyServerData(tempString)){
						ToastUtils.showToastResId(R.string.NetWorkException);
					} else{
						try {
							JSONObject tempJsonObject = new JSONObject(tempString);
						// -1 is passed when a JSON reply has no code field, so such a reply still
						// reaches resultCode.
						int tempCode =-1;
						if(tempJsonObject.has("code")){
							tempCode = tempJsonObject.getInt("code");
							}
							resultCode(tempCode);
					
						} catch (JSONException e) {
						
							// When parsing fails, the stack trace is printed and resultCode
							// is called with -1.
							e.printStackTrace();
							resultCode(-1);
						}
					}
				}
			
		};
		// URL 在 setParamsa 中设置，execute 的参数不使用
		mMyBaseNewJieKouAsyncTask.execute(new String[]{""});
		
	}
	@Override
	protected boolean upNewDataDB(String tempString) {
		
		return false;
	}
}
