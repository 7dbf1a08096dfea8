/*
 * Handles the guide's start button. It records that the guide has been seen for the current app
 * version, then opens either login or the main tabs and closes the guide.
 */
package com.quadevik.activity.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.device.DeviceInfo;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideStartClickListener(GuideActivity guideActivity1) {
        guideActivity = guideActivity1;
    }

    @Override
    public void onClick(View v) {
        // Writes the same first_pref keys that StartActivity reads, so isFirstIn false together
        // with the current versionName stops the guide from showing on later launches until the
        // version changes.
        SharedPreferences sharedPreferences = guideActivity.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 存入数据
        editor.putBoolean("isFirstIn", false);
        editor.putString("version", DeviceInfo.versionName);
        // 提交修改
        editor.commit();

        LogUtils.logDebugFor(this, "version == " + DeviceInfo.versionName);

        // isGuideToLogin comes from the intent extra, which StartMessageHandler sets to true for
        // message 1004.
        if (guideActivity.isGuideToLogin) {
            Intent intent = new Intent(guideActivity, UserLoginActivity.class);
            guideActivity.startActivity(intent);

        } else {
            Intent intent = new Intent(guideActivity, MainTabActivity.class);
            guideActivity.startActivity(intent);
        }

        // Finishing removes the guide from the back stack, so pressing back from the next screen
        // does not return to it.
        guideActivity.finish();
    }
}
