/*
 * Parses the maintenance-detail reply into fields of BaoYangXiangQingActivity and then asks it to
 * display them. Each known data key overwrites its field only when present. Placeholder text
 * becomes an empty string, or 0 months for the interval. Code 106 posts message 101 to the
 * activity's handler, and 888 and 314 show toasts. Other codes, a blank reply or a JSON error only
 * log.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养详情结果回调
 *
 */
class BaoYangDetailCallback implements com.quadevik.net.ResultCallback {
    final BaoYangXiangQingActivity activity;

    BaoYangDetailCallback(BaoYangXiangQingActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills the maintenance fields from the reply. Only code 0 reaches showMaintainInfo, and every other
     * code leaves the fields unchanged.
     */
    @Override
    public void onResult(String result) {
        LogUtils.logDebug("BaoYangXiangQingActivity", "保养详情：" + result);
        if (!StringUtils2.isNullOrPlaceholder(result)) {
            try {
                JSONObject object = new JSONObject(result);
                // A reply without a code key falls through silently, with no toast and no log
                // beyond the raw reply.
                if (object.has("code")) {
                    int code = object.getInt("code");
                    switch (code) {
                        case 0:
                            LogUtils.logDebug("BaoYangXiangQingActivity", "code = " + code + ",添加成功");
                            JSONObject data = object.optJSONObject("data");
                            if (data.has("carLicense")) {
                                String plateNumber = data.getString("carLicense");
                                // A value that StringUtils2 treats as null or placeholder is
                                // stored as an empty string, so the field never holds that text.
                                // The same pattern repeats for brand, model, purchase date and
                                // last maintenance date.
                                activity.plateNumber = plateNumber != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("carLicense")) ? data.getString("carLicense")
                                        : "";
                            }
                            if (data.has("carBrand")) {
                                String brand = data.getString("carBrand");
                                activity.brand = brand != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("carBrand")) ? data.getString("carBrand")
                                        : "";
                            }
                            if (data.has("carType")) {
                                String model = data.getString("carType");
                                activity.model = model != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("carType")) ? data.getString("carType")
                                        : "";
                            }
                            if (data.has("carCreateDate")) {
                                String purchaseDate = data.getString("carCreateDate");
                                activity.purchaseDate = purchaseDate != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("carCreateDate")) ? data.getString("carCreateDate")
                                        : "";
                            }
                            if (data.has("lastMaintainDate")) {
                                String lastMaintainDate = data.getString("lastMaintainDate");
                                activity.lastMaintainDate = lastMaintainDate != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("lastMaintainDate")) ? data.getString("lastMaintainDate")
                                        : "";
                            }
                            if (data.has("intervalMonth")) {
                                // The value is read as a string for the placeholder check, then as
                                // an int. A placeholder gives 0 months. A non-numeric value throws
                                // JSONException, which stops the update before showMaintainInfo.
                                activity.cycleMonths = data.getString("intervalMonth") != null
                                        && !StringUtils2.isNullOrPlaceholder(data.getString("intervalMonth")) ? data.getInt("intervalMonth")
                                        : 0;
                            }
                            // Called once, after all present keys are copied. Keys absent from
                            // data keep whatever values their fields held before.
                            activity.showMaintainInfo();
                            break;
                        // Posts message 101 to the activity's handler, as the certification and
                        // reminder callbacks do for the same code.
                        case 106:
                            activity.handler.sendEmptyMessage(101);
                            break;
                        case 888:
                            ToastUtils.showToast("获取数失败！");
                            LogUtils.logDebug("BaoYangXiangQingActivity", "code = " + code + ",后台数据异常");
                            break;
                        case 314:
                            ToastUtils.showToast("未找到该车辆！");
                            LogUtils.logDebug("BaoYangXiangQingActivity", "code = " + code + ",The car is not found");
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null or placeholder reply is only logged, and the fields and the screen are left
            // as they were.
            LogUtils.logDebug("BaoYangXiangQingActivity", "未返回数据 ；");
        }
    }
}
