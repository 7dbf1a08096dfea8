/*
 * Handles the reply to the marking-detail request by parsing the JSON. On code 0 it copies the car
 * photo URL, licence photo URL, status and reason into the activity and then calls showMarkState.
 * Code 118 shows a toast and closes the activity, code 106 sends message 101 to the activity's
 * handler, and any other code is ignored. A reply that is not valid JSON, or whose code is not an
 * int, ends in the catch block with nothing shown.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarMarkingDetailCallback implements ResultCallback {
    final CarMarkingActivity activity;

    CarMarkingDetailCallback(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "认证详情：" +result);
        try {
            JSONObject json = new JSONObject(result);
            // A reply without a code key is logged above and otherwise dropped.
            if(json.has("code")){
                int statusCode = json.getInt("code");
                switch(statusCode){
                    case 0:
                        if (json.has("data")) {
                            JSONObject obj = json.getJSONObject("data");
                            // Each field is copied only when present, so a missing key leaves the
                            // activity's earlier value in place.
                            if(obj.has("carPic")){
                                activity.carPhotoUrl = obj.getString("carPic");
                            }
                            if(obj.has("driverCardPic")){
                                activity.licensePhotoUrl = obj.getString("driverCardPic");
                            }
                            // The status is read as an int, so a non-numeric value throws and
                            // skips showMarkState.
                            if(obj.has("status")){
                                activity.markState = obj.getInt("status");
                            }
                            if(obj.has("reason")){
                                activity.reviewReason = obj.getString("reason");
                            }
                            // Runs only after every field that is present has been copied, so
                            // showMarkState sees the new values.
                            activity.showMarkState();
                        }else{
                            LogUtils.logDebug(activity.logTag, "数据异常！");
                        }
                        break;
                    case 118:
                        ToastUtils.showToast("认证状态已改变！");
                        activity.finish();
                        break;
                    case 106:
                        activity.handler.sendEmptyMessage(101);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
