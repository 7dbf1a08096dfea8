/*
 * Parses the car-detail reply given to onResult. When its code is 0, it copies up to six fields
 * from the reply's data object into the NianJianXiangQingActivity it was built with, then has that
 * activity redraw through showCarInfo. Code 106 becomes a handler message, and codes 314 and 888
 * each show a toast. Any other code, a reply without a code, or one that is not JSON changes
 * nothing on screen. The activity fields written here are shared state: DaiBanOpenListener reads
 * the car fields later, and DatePickConfirmListener reads the purchase date.
 */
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
    /**
     * Owning screen whose car fields this callback overwrites.
     */
    final NianJianXiangQingActivity activity;

    CarDetailResponseListener(NianJianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        LogUtils.logDebug("NianJianXiangQingActivity", "年检详情：" + str);
        // A null or placeholder reply is only logged; no field is touched and showCarInfo is not
        // called.
        if (!StringUtils2.isNullOrPlaceholder(str)) {
            JSONObject data;
            try {
                JSONObject jsonStr = new JSONObject(str);

                if(jsonStr.has("code")) {
                    int code = jsonStr.getInt("code");
                    switch(code) {
                        case 0:{
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + code + ",添加成功");
                            // Each key is copied only when present, so an absent key leaves the
                            // activity's earlier value in place; a present value that is null or a
                            // placeholder becomes an empty string.
                            data = jsonStr.optJSONObject("data");
                            if(data.has("carLicense")) {
                                activity.plateNumber = data.getString("carLicense") != null && !StringUtils2.isNullOrPlaceholder(data.getString("carLicense"))?data.getString("carLicense"):"";
                            }
                            if(data.has("carVin")) {
                                activity.frameNumber = data.getString("carVin") != null && !StringUtils2.isNullOrPlaceholder(data.getString("carVin"))?data.getString("carVin"):"";
                            }
                            if(data.has("carBrand")) {
                                activity.brand = data.getString("carBrand") != null && !StringUtils2.isNullOrPlaceholder(data.getString("carBrand"))?data.getString("carBrand"):"";
                            }
                            if(data.has("carType")) {
                                activity.model = data.getString("carType") != null && !StringUtils2.isNullOrPlaceholder(data.getString("carType"))?data.getString("carType"):"";
                            }
                            if(data.has("carCreateDate")) {
                                activity.purchaseDate = data.getString("carCreateDate") != null && !StringUtils2.isNullOrPlaceholder(data.getString("carCreateDate"))?data.getString("carCreateDate"):"";
                            }
                            if(data.has("lastInspcDate")) {
                                activity.lastInspectionDate = data.getString("lastInspcDate") != null && !StringUtils2.isNullOrPlaceholder(data.getString("lastInspcDate"))?data.getString("lastInspcDate"):"";
                            }
                            // Runs after every field has been set, so the redraw sees the whole
                            // reply at once.
                            activity.showCarInfo();
                            break;
                        }
                        // Code 106 is handed to the activity's handler as Is101 rather than
                        // handled here.
                        case 106:
                            activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                            break;

                        case 314:
                            ToastUtils.showToast("未找到该车辆！");
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + code + ",The car is not found");
                            break;
                        // This is the last case, so it falls out of the switch without a break.
                        case 888:
                            ToastUtils.showToast("获取数失败！");
                            LogUtils.logDebug("NianJianXiangQingActivity", "code = " + code + ",后台数据异常");
                    }
                }
            }catch (JSONException e3) {
                // A malformed reply is only printed; the fields keep whatever they held.
                e3.printStackTrace();
            }
        } else {
            LogUtils.logDebug("NianJianXiangQingActivity", "未返回数据 ； ");
        }

    }
}
