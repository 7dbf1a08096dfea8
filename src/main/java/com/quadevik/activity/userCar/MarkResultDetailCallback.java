/*
 * Handles the reply to the mark-result detail request. On code 0 with a data object it copies
 * apply time, car photo URL, licence photo URL and reason into the activity and then shows the
 * result. Code 106 sends message 101 to the activity's handler, and every other code shows the
 * network-error toast. A reply without a code key is only logged, and one that fails to parse ends
 * in the catch block.
 */
package com.quadevik.activity.userCar;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MarkResultDetailCallback implements ResultCallback {
    final CarMarkResultActivity activity;

    MarkResultDetailCallback(CarMarkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "认证详情：" +result);
        try {
            JSONObject json = new JSONObject(result);
            if(json.has("code")){
                int statusCode = json.getInt("code");
                switch(statusCode){
                    case 0:
                        // A code 0 reply without data does nothing further, so the screen stays
                        // unchanged.
                        if (json.has("data")) {
                            JSONObject obj = json.getJSONObject("data");
                            // Keys are copied one by one and only when present, so absent ones
                            // keep the activity's earlier values.
                            if(obj.has("applyTime")){
                                activity.applyDate = obj.getString("applyTime");
                            }
                            if(obj.has("carPic")){
                                activity.carPhotoUrl = obj.getString("carPic");
                            }
                            if(obj.has("driverCardPic")){
                                activity.licensePhotoUrl = obj.getString("driverCardPic");
                            }
                            if(obj.has("reason")){
                                activity.reason = obj.getString("reason");
                            }
                            // The mark result is shown only after a code 0 reply that carries
                            // data.
                            activity.showMarkResult();
                        }
                        break;
                    case 106:
                        activity.handler.sendEmptyMessage(101);
                        break;
                    default:
                        ToastUtils.showToastResId(R.string.NetWorkException);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
