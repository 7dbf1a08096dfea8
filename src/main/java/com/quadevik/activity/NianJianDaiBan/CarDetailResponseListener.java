package com.quadevik.activity.NianJianDaiBan;

import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's car fields from the car-detail reply, then calls showCarInfo.
 */
class CarDetailResponseListener implements ResultCallback {
    final NianJianXiangQingActivity activity;

    CarDetailResponseListener(NianJianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        LogUtils.logDebug("NianJianXiangQingActivity", "年检详情：" + str);
        if (!StringUtils2.isNullOrPlaceholder(str)) {
            JSONObject json3;
            try {
                JSONObject jsonStr = new JSONObject(str);

                // A reply without "code" is ignored with no feedback.
                if(jsonStr.has("code")) {
                    int e3Code = jsonStr.getInt("code");
                    switch(e3Code) {
                        case 0:{
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + e3Code + ",添加成功");
                            json3 = jsonStr.optJSONObject("data");
                            // Each field changes only when its key is present. A present value
                            // that is null or a placeholder is stored as "", so later checks see
                            // an empty string.
                            if(json3.has("carLicense")) {
                                activity.plateNumber = json3.getString("carLicense") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("carLicense"))?json3.getString("carLicense"):"";
                            }
                            if(json3.has("carVin")) {
                                activity.frameNumber = json3.getString("carVin") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("carVin"))?json3.getString("carVin"):"";
                            }
                            if(json3.has("carBrand")) {
                                activity.brand = json3.getString("carBrand") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("carBrand"))?json3.getString("carBrand"):"";
                            }
                            if(json3.has("carType")) {
                                activity.model = json3.getString("carType") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("carType"))?json3.getString("carType"):"";
                            }
                            if(json3.has("carCreateDate")) {
                                // DatePickConfirmListener later cuts this value to its first 10
                                // characters, so it is expected to start with "yyyy-MM-dd".
                                activity.purchaseDate = json3.getString("carCreateDate") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("carCreateDate"))?json3.getString("carCreateDate"):"";
                            }
                            if(json3.has("lastInspcDate")) {
                                activity.lastInspectionDate = json3.getString("lastInspcDate") != null && !StringUtils2.isNullOrPlaceholder(json3.getString("lastInspcDate"))?json3.getString("lastInspcDate"):"";
                            }
                            // Runs only for code 0 and only after every field is set, so it sees
                            // the new values.
                            activity.showCarInfo();
                            break;
                        }
                        // Handled the same way as in ReminderResponseListener: message 101 goes to
                        // the activity's handler.
                        case 106:
                            activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                            break;

                        // Codes 314 and 888 only show a toast. Any other code is dropped with no
                        // feedback.
                        case 314:
                            ToastUtils.showToast("未找到该车辆！");
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + e3Code + ",The car is not found");
                            break;
                        case 888:
                            ToastUtils.showToast("获取数失败！");
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + e3Code + ",后台数据异常");
                    }
                }
            }catch (JSONException e3) {
                e3.printStackTrace();
            }
        } else {
            // An empty reply is only logged. The fields keep their values.
            LogUtils.logDebug("NianJianXiangQingActivity", "未返回数据 ； ");
        }

    }
}
