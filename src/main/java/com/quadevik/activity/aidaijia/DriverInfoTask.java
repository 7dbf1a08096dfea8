/*
 * Fills the driver card on AidaijiaDingDanActivity from a driver-info response: name, service
 * count, driving years, rating and photo. On code 0 it first enables order cancelling, then sets
 * the views. An empty result, code 4011, any other code or an exception instead makes the refresh
 * button visible and hides the loading bar, so the user can ask again; a response with no code key
 * does neither.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class DriverInfoTask extends BaseHttpTask {
    final AidaijiaDingDanActivity activity;

    DriverInfoTask(AidaijiaDingDanActivity owner, Context ctx, String url, Map params, boolean b) {
        super(ctx, url, params, b);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "driver_info___result:" + result);
        if (StringUtils2.isNullOrPlaceholder(result)) {
            activity.refreshButton.setVisibility(View.VISIBLE);
            activity.loadingBar.setVisibility(View.GONE);
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }

        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                switch (object.getInt("code")) {
                case 0:
                    // Runs before any field is parsed, so cancelling stays enabled even if a later
                    // field is missing and the catch then shows the refresh button.
                    activity.enableCancelOrder();

                    JSONObject data = object.getJSONObject("data");
                    activity.driverNameView.setText(data.getString("drivername"));
                    activity.serviceCountView.setText("服务：" + data.getString("drivecount") + "次");
                    activity.serviceYearsView.setText("驾龄：" + data.getString("drivedyears") + "年");

                    // The grade arrives as a string and is parsed, e.g. "4.5" sets 4.5 on the
                    // rating bar; a non-numeric value throws into the catch.
                    float groupRating = Float.parseFloat(data.getString("newgrade"));
                    activity.ratingBar.setRating(groupRating);

                    activity.imageLoader.display(data.getString("photo"), activity.driverHead, QuadevikApplication.getInstance().getResources()
                            .getDrawable(R.drawable.aidaijia_siji_headview), false);
                    break;
                case 4011:
                    activity.refreshButton.setVisibility(View.VISIBLE);
                    activity.loadingBar.setVisibility(View.GONE);
                    ToastUtils.showToastResId(R.string.aidaijiaException);
                    break;
                default:
                    // An unrecognised code gets the same retry state as 4011 but without a toast.
                    activity.refreshButton.setVisibility(View.VISIBLE);
                    activity.loadingBar.setVisibility(View.GONE);
                    break;
                }
            }
        } catch (Exception e) {
            activity.refreshButton.setVisibility(View.VISIBLE);
            activity.loadingBar.setVisibility(View.GONE);
            if (StringUtils2.isNullOrPlaceholder(result)) {
                ToastUtils.showToastResId(R.string.NetWorkException);
            } else {
                e.printStackTrace();
            }
        }
    }
}
