/*
 * Applies the user-info reply to the fragment. The data object of a code-0 reply goes to
 * applyUserInfo, and an empty reply shows a network toast and the add-license tip. Other codes, or
 * a reply without code or data, change nothing.
 */
package com.quadevik.fragment;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

/**
 * 接收用户信息请求的返回
 */
class MeDataResponseListener implements ResultCallback{
	final MeFragment fragment;
	
	MeDataResponseListener(MeFragment fragment ){
		this.fragment = fragment;
	}
	
	
	@Override
	public void onResult(String result) {
		// Cleared first, on every path, so the fragment can issue another user-info request.
		fragment.userInfoRequested = false;
		if(StringUtils2.isNullOrPlaceholder(result)){
			ToastUtils.showToastResId(R.string.NetWorkException);
			fragment.showAddLicenseTip();
		}else {
			try {
				JSONObject json = new JSONObject(result);
				if(json.has("code")){
					switch (json.getInt("code")){
						case 0: //正常返回
							if(json.has("data")){
								JSONObject dataJson = json.getJSONObject("data");
								fragment.applyUserInfo(dataJson);
							}
							break;
						default:
							break;
					}
				}
			}catch (Exception e){
				fragment.userInfoRequested = false;
				if(StringUtils2.isNullOrPlaceholder(result)){
					ToastUtils.showToastResId(R.string.NetWorkException);
				}else {
					e.printStackTrace();
				}
			}
		}
	}
}
