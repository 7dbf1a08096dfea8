/*
 * Handles the reply to the ad request of the car-wash activity. It parses the JSON text and then
 * does one of two things: it shows the first entry's title picture in the activity's ad image view
 * and passes that URL to the map controller's second text, or it hides the image and clears that
 * text. Results are written into the activity it was built with. adTitlePicUrl and adContentUrl
 * stay there after the call, and other listeners in this package read them later.
 * HuoDongEntryClickListener, for example, sends adContentUrl on when the activity entry is tapped.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the activity. Every branch of onResult reads and writes that activity's views and
 * fields directly, so it has to run where views may be touched (the UI thread).
 */
class CheLeXiXiAdCallback implements ResultCallback {

    final CheLeXiXiActivity activity;

    CheLeXiXiAdCallback(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null or placeholder reply counts as "no ad". The image is hidden and the second text
        // cleared, without any parsing.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            LogUtils.logDebug(activity.tag, "联网参数错误;");
            activity.adImageView.setVisibility(View.GONE);
            activity.mapController.setSecondText("");
            return;
        }

        try {
            JSONObject obj = new JSONObject(result);

            // A reply without a code key is handled like an empty one. Without this check, getInt
            // below would throw JSONException, which is only printed, and the ad would stay as it
            // was.
            if (!obj.has("code")) {
                LogUtils.logDebug(activity.tag, "数据异常!");
                activity.adImageView.setVisibility(View.GONE);
                activity.mapController.setSecondText("");
                return;
            }

            int code = obj.getInt("code");

            // Code 0 is handled as data. Codes 106, 888 and 315 are only logged and leave the ad
            // image and second text as they were. Any other code, for example 500, hides the ad.
            switch (code) {
                case 0:
                    // With code 0 but no data key, the views are left unchanged.
                    if (obj.has("data")) {
                        JSONArray jArr = obj.optJSONArray("data");
                        if (jArr == null || jArr.length() == 0) {
                            activity.mapController.setSecondText("");
                            activity.adImageView.setVisibility(View.GONE);
                            LogUtils.logDebug(activity.tag, "没有广告图片;");
                        } else {
                            // Only the first entry of the data array is read. If the reply holds
                            // three entries, the second and third are ignored.
                            JSONObject jObj = jArr.getJSONObject(0);
                            if (jObj.has("titlePic")) {
                                // The picture URL is kept in adTitlePicUrl, so it stays available after
                                // this callback returns.
                                activity.adTitlePicUrl = jObj.getString("titlePic");
                                // A titlePic key that holds a null or placeholder value is treated
                                // like a missing picture.
                                if (StringUtils2.isNullOrPlaceholder(activity.adTitlePicUrl)) {
                                    activity.mapController.setSecondText("");
                                    activity.adImageView.setVisibility(View.GONE);
                                    LogUtils.logDebug(activity.tag, "没有广告图片;");
                                } else {
                                    activity.mapController.setSecondText(activity.adTitlePicUrl);
                                    // Without a network, the URL still reaches the map controller,
                                    // but the image is neither loaded nor made visible, so its
                                    // earlier visibility remains.
                                    if (NetWorkUtil.isNetworkAvailable()) {
                                        com.quadevik.image.ImageLoader.getInstance().display(activity.adTitlePicUrl, activity.adImageView, null, true);
                                        // 列表模式时，广告图片显示；地图模式时，广告图片隐藏
                                        if (activity.mapMode.isMapShown()) {

                                        } else {
                                            activity.adImageView.setVisibility(View.VISIBLE);
                                        }
                                        LogUtils.logDebug(activity.tag, "加载广告图片:mStrGuangGaoTitleUrl = " + activity.adTitlePicUrl);
                                    }
                                }
                            } else {
                                activity.adImageView.setVisibility(View.GONE);
                                activity.mapController.setSecondText("");
                                LogUtils.logDebug(activity.tag, "没有广告图片;");
                            }

                            // contentPic is stored in adContentUrl, which the activity entry click sends
                            // on as "contentURL". A missing contentPic hides the ad even if
                            // titlePic was just shown.
                            if (jObj.has("contentPic")) {
                                activity.adContentUrl = jObj.getString("contentPic");
                            } else {
                                activity.adImageView.setVisibility(View.GONE);
                                activity.mapController.setSecondText("");
                                LogUtils.logDebug(activity.tag, "没有广告图片;");
                            }
                        }
                    }
                    break;
                case 106:
                    // 106，验证失败！
                    LogUtils.logDebug(activity.tag, "code = " + code + ",验证失败！");
                    break;
                case 888:
                    // 888后台数据异常
                    LogUtils.logDebug(activity.tag, "code = " + code + ",后台数据异常");
                    break;
                case 315:
                    // 315,没有要找到洗车店
                    LogUtils.logDebug(activity.tag, "code = " + code + ",没有要找到洗车店!");
                    break;
                default:
                    activity.adImageView.setVisibility(View.GONE);
                    activity.mapController.setSecondText("");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
