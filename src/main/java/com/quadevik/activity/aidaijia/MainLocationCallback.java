/*
 * Updates AiDaiJiaMainActivity's location line when a fix arrives, using the address, district and
 * city held statically in LocationInfo; the BDLocation passed in is only checked for null. The
 * address is trimmed to start at the district, and the final text is the city without its suffix,
 * then 市, then that address.
 */
package com.quadevik.activity.aidaijia;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;

class MainLocationCallback implements com.quadevik.location.LocationCallback {
    final AiDaiJiaMainActivity activity;

    MainLocationCallback(AiDaiJiaMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation != null) {
            LogUtils.logDebugFor(this, "刷新当前位置！hasMyDBLocation()");
            activity.address = LocationInfo.address;
            String district = LocationInfo.district;
            if (StringUtils2.isNullOrPlaceholder(activity.address)) {
                activity.address = "定位失败";
            }

            // E.g. "Beijing Haidian X Road" with district Haidian becomes "Haidian X Road", so
            // once the city and 市 are prepended the text reads city, district, street.
            if (district != null && activity.address.contains(district)) {
                int start = activity.address.indexOf(district);
                activity.address = activity.address.substring(start, activity.address.length());
                LogUtils.logDebugFor(this, "截取地址：" + activity.address);
            }
            // On failure the text view keeps its old text, while activity.address still holds the
            // failure text.
            if ("定位失败".equals(activity.address)) {
                return;
            }

            String city = com.quadevik.ToolUtils.StringUtils2.stripCitySuffix(LocationInfo.city);
            activity.locationView.setText(new StringBuilder(String.valueOf(city)).append("市").append(activity.address).toString());
        }
    }
}
