/*
 * Handles the car list refresh reply. A code-0 reply with a data field makes the fragment load its
 * local car list. An empty or unparseable reply shows a network toast and switches the view to the
 * no-cars tip.
 */
package com.quadevik.fragment;

import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

/**
 * 我的车的返回信息
 */
class MeRefreshResponseListener implements ResultCallback{
	final MeFragment fragment;
	
	MeRefreshResponseListener(MeFragment fragment ){
		this.fragment = fragment;
	}
	
	
	@Override
	public void onResult(String result) {
		// Reset before anything else, so a new car list request is allowed whatever the reply
		// holds.
		fragment.carListRequested = false;
		if(StringUtils2.isNullOrPlaceholder(result)){
			ToastUtils.showToastResId(R.string.NetWorkException);
			fragment.addCarsBgLayout.setVisibility(View.GONE);
			fragment.addCarsLayout.setVisibility(View.GONE);
			fragment.noCarsTipImage.setVisibility(View.VISIBLE);
		}else {
			try {
				JSONObject json = new JSONObject(result);
				if(json.has("code")){
					switch (json.getInt("code")){
						case 0: //正常返回
							if(json.has("data")){
								// The data itself is not read here; only its presence triggers
								// loadLocalCars.
								fragment.loadLocalCars();
							}
							break;
						default:
							break;
					}
				}
			}catch (Exception e){
				fragment.carListRequested = false;
				if(StringUtils2.isNullOrPlaceholder(result)){
					ToastUtils.showToastResId(R.string.NetWorkException);
				}else {
					e.printStackTrace();
					ToastUtils.showToastResId(R.string.NetWorkException);
					fragment.addCarsBgLayout.setVisibility(View.GONE);
					fragment.addCarsLayout.setVisibility(View.GONE);
					fragment.noCarsTipImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
