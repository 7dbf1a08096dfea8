/*
 * Handles the server reply to a set-default-car request. A reply with code 0 makes the chosen car
 * the app-wide current car and reloads the fragment's car list, other codes are ignored, and an
 * empty reply shows a network-error toast.
 */
package com.quadevik.fragment;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//设置默认车的返回
class CarDefaultResponseListener implements ResultCallback{
	private final CarInfoModel carInfo;
	final MeFragment fragment;
	CarDefaultResponseListener(MeFragment fragment, CarInfoModel carInfo ){
		this.fragment = fragment;
		this.carInfo = carInfo;
	}
	
	@Override
	public void onResult(String result) {
		if(StringUtils2.isNullOrPlaceholder(result)){
			ToastUtils.showToastResId(R.string.NetWorkException);
		}else {
			try {
				JSONObject json = new JSONObject(result);
				// getInt throws JSONException when code is missing or not numeric, so such a reply
				// lands in the catch and changes nothing.
				switch (json.getInt("code")){
					case 0:
						QuadevikApplication.currentCarId =carInfo.getCarId();
						fragment.requestCarList();
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
};
