/*
 * Handles the reply to a car add request from CarBrandAddActivity. A blank reply shows the
 * network-error toast. Otherwise only code 0 acts, and any other code or a parse error leaves the
 * screen open. On success it either copies the returned carId and isDefault into carInfo and opens
 * CarPlateNumAddActivity, or, with addCount 0 and complete car info, shows the edit-success toast.
 * In both cases it then finishes the activity.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;

import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆添加结果回调
 *
 */
class CarBrandAddCallback implements com.quadevik.net.ResultCallback {
    final CarBrandAddActivity activity;
    /**
     * Together with a non-zero addCount, true routes success to the plate-number screen. False
     * skips that route.
     */
    private final boolean flag;

    CarBrandAddCallback(CarBrandAddActivity activity, boolean flag) {

        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onResult(String result) {
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                JSONObject object2 = new JSONObject(result);
                int code = object2.getInt("code");
                switch (code) {
                    case 0:
                        if (activity.addCount != 0 && flag) {
                            if (object2.has("data")) {
                                JSONObject data = object2.getJSONObject("data");
                                if (data.has("carId")) {
                                    activity.carInfo.setCarId(data.getString("carId"));
                                }
                                if (data.has("isDefault")) {
                                    activity.carInfo.setIsDefault(data.getInt("isDefault"));
                                }
                            }
                            // The intent carries AddCount 1 and carInfo, already updated with any
                            // returned ids.
                            Intent intent = new Intent(activity, CarPlateNumAddActivity.class);
                            intent.putExtra("AddCount", 1);
                            intent.putExtra("carModel", activity.carInfo);
                            activity.startActivity(intent);
                        } else if (activity.addCount == 0 && DensityUtils.isCarInfoComplete(activity.carInfo)) {
                            ToastUtils.showCarInfoEditOkToast();
                        }
                        activity.finish();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
