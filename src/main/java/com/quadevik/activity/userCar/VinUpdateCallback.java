/*
 * Handles the reply to a VIN update. A null or placeholder reply shows the network-error toast. On
 * code 0 the activity always closes; when showResult was set at construction, a toast first
 * reports either full completion, if the car info is complete, or a plain edit success. Other
 * codes and replies that fail to parse show nothing.
 */
package com.quadevik.activity.userCar;

import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VinUpdateCallback implements ResultCallback {
    final CarVINAddActivity activity;
    private final boolean showResult;

    VinUpdateCallback(CarVINAddActivity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void onResult(String result) {
        if(StringUtils2.isNullOrPlaceholder(result)){
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A missing or non-numeric code throws and lands in the catch block.
            int statusCode = json.getInt("code");
            switch(statusCode){
                case 0:
                    if(showResult){
                        if(DensityUtils.isCarInfoComplete(activity.carInfo)){
                            ToastUtils.showCarInfoEditOkToast();
                        }else{
                            ToastUtils.showToast("修改车辆信息成功");
                        }
                    }
                    activity.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
