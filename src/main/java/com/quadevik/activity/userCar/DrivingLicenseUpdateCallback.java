/*
 * Handles the reply to a driving-licence update. A null or placeholder reply shows the
 * network-error toast. On code 0 it writes the entered date and licence number into the local USER
 * row marked as last logged in, shows a success toast and closes the activity. Other codes, and
 * replies that fail to parse, show nothing.
 */
package com.quadevik.activity.userCar;

import android.content.ContentValues;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DrivingLicenseUpdateCallback implements ResultCallback {
    final CarDrivingLicenseAddActivity activity;

    DrivingLicenseUpdateCallback(CarDrivingLicenseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        if(StringUtils2.isNullOrPlaceholder(result)){
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws when code is missing or not numeric, which lands in the catch below.
            int statusCode = json.getInt("code");
            switch(statusCode){
                case 0:
                    DBAdapter dbAdapter = new DBAdapter();
                    dbAdapter.open();
                    ContentValues cv = new ContentValues();
                    if(!com.quadevik.ToolUtils.StringUtils2.isEmpty(
                            activity.dateView.getText().toString())) {
                        // The date text gets " 00:00:00" appended, so it is stored as a date-time
                        // at midnight.
                        cv.put("drivingLicenseTime", activity.dateView.getText().toString() + " 00:00:00");
                    }
                    if(!com.quadevik.ToolUtils.StringUtils2.isEmpty(
                            activity.licenseNumEdit.getText().toString())) {
                        cv.put("idcardNum", activity.licenseNumEdit.getText().toString());
                    }
                    dbAdapter.update2("USER", cv, "user_lastLogin = 1");
                    dbAdapter.close();
                    ToastUtils.showToast("修改驾照信息成功");
                    activity.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
