/*
 * Handles the reply to saving a plate number. A null or placeholder reply, or any non-zero code,
 * shows the network-error toast. Code 0 either moves on to the VIN step or confirms completion,
 * then always closes this activity. The showNext flag given at construction decides, together with
 * the activity's addCount, which of those happens.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;

import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlateNumAddResultCallback implements ResultCallback {
    final CarPlateNumAddActivity activity;
    private final boolean showNext;

    PlateNumAddResultCallback(CarPlateNumAddActivity activity, boolean showNext) {
        this.activity = activity;
        this.showNext = showNext;
    }

    @Override
    public void onResult(String result) {
        if(StringUtils2.isNullOrPlaceholder(result)){
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int statusCode = json.getInt("code");
            switch(statusCode){
                case 0:
                    JSONObject obj = json.getJSONObject("data");
                    // With a non-zero addCount and showNext set, the server's carId and isDefault
                    // are stored on carModel before it is passed to CarVINAddActivity, so that
                    // screen receives the saved ids.
                    if(activity.addCount != 0 && showNext) {
                        if(obj != null && obj.has("carId")){
                            activity.carModel.setCarId(obj.getInt("carId")+"");
                        }
                        if(obj.has("isDefault")){
                            activity.carModel.setIsDefault(obj.getInt("isDefault"));
                        }
                        Intent intent = new Intent(
                            activity, CarVINAddActivity.class);
                        intent.putExtra("AddCount", 0);
                        intent.putExtra("defect", activity.defectType);
                        intent.putExtra("carModel", activity.carModel);
                        activity.startActivity(intent);
                    }else if(activity.addCount == 0 && DensityUtils.isCarInfoComplete(activity.carModel)){
                        ToastUtils.showCarInfoEditOkToast();
                    }
                    activity.finish();
                    break;
                default:
                    ToastUtils.showToastResId(R.string.NetWorkException);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
