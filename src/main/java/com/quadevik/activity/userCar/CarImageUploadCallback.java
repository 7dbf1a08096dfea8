/*
 * Receives upload results for the two certification photos and stores each returned address on
 * StartMarkActivity. The field is chosen by whether the uploaded file name contains the car photo
 * or licence file name, checking the car photo name first. A missing name or address shows a toast
 * and stores nothing. StartMarkSubmitListener requires both addresses before submitting.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 图片上传结果回调
 */
class CarImageUploadCallback implements com.quadevik.activity.carinfo.UploadCallback {
    final StartMarkActivity activity;

    CarImageUploadCallback(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String fileName, String url) {
        if (StringUtils2.isNullOrPlaceholder(fileName) || StringUtils2.isNullOrPlaceholder(url)) {
            ToastUtils.showToast("网络访问异常，请确保网络正常后重试！");
            return;
        }
        if (fileName.contains(activity.carPhotoFileName)) {
            // The car photo address goes into carPhotoUrl and the license address into
            // licensePhotoUrl.
            activity.carPhotoUrl = url;
            LogUtils.logDebug(activity.tag, "车身图片上传up云地址：" + activity.carPhotoUrl);
        } else if (fileName.contains(activity.licenseFileName)) {
            activity.licensePhotoUrl = url;
            LogUtils.logDebug(activity.tag, "行驶证图片上传up云地址：" + activity.licensePhotoUrl);
        }
    }
}
