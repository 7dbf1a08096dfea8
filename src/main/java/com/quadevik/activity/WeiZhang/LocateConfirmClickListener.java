/*
 * Confirms the located city. An empty location text or the "location failed" text gives a toast.
 * If captcha fetching is off and the city is already in addedCities, a notice dialog is shown
 * instead. Otherwise, with nextActivity set, it inserts a WEIZHANGCHENGSHI row, sets
 * isRunningQuery and opens WeiZhangCheLiangNewJiLuActivity before finishing. Without nextActivity
 * it hands the city to saveSelectedCity.
 */
package com.quadevik.activity.WeiZhang;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.DBAdapter;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.weizhang.ViolationQuery;
import com.quadevik.ToolUtils.ToastUtils;

class LocateConfirmClickListener implements View.OnClickListener {
    private final WeiZhangXuanZeChengShiNewActivity host;

    LocateConfirmClickListener(WeiZhangXuanZeChengShiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        String mCurrentCity = host.currentCityText.getText().toString();
        if (StringUtils2.isNullOrPlaceholder(mCurrentCity) || "当前城市：定位失败".equals(mCurrentCity)) {
            ToastUtils.showToast("尚未定位成功！");
        }else{
            LogUtils.logDebug("aa","mCityList = "+host.addedCities+", mAddress = "+host.currentCity );
            // The duplicate check is skipped while ViolationQuery.isCaptchaFetching is true, so a
            // city already added then goes on to be inserted.
            if(!ViolationQuery.isCaptchaFetching&&host.addedCities.contains(host.currentCity)){
                //能进入这里，说明该城市已经添加。。此处弹出相应提示框
                new ConfirmDialog.ConfirmDialogBuilder(host.context)
                        .setTitle("提示")
                        .setMessage("该城市已经添加")
                        .setPositiveButton("确定",null)
                        .create()
                        .show();
            }else{
                if(host.nextActivity != null){
                    // The adapter is opened for this one insert and closed straight after it.
                    DBAdapter dbAdapter = new DBAdapter();
                    dbAdapter.open();
                    ContentValues cv = new ContentValues();
                    cv.put("user", host.userAccount);
                    cv.put("car_id", host.carId);
                    // A null city or province is stored as an empty string.
                    cv.put("ChengShi",host.currentCity==null?"":host.currentCity);
                    cv.put("Sheng",host.provinceName==null?"":host.provinceName);
                    dbAdapter.insert2("WEIZHANGCHENGSHI", cv);
                    dbAdapter.close();

                    cv.clear();
                    ViolationQuery.isRunningQuery = true;
                    Intent intent=new Intent(host.context,WeiZhangCheLiangNewJiLuActivity.class);
                    // An invalid carId is sent as an empty "carId" extra.
                    intent.putExtra("carId", !CarInfoDao.isValidCarId(host.carId) ? "" : host.carId);

                    host.startActivity(intent);
                    host.finish();
                }else{
                    host.saveSelectedCity(
                            host.provinceName == null ? "" : host.provinceName,
                            host.currentCity == null ? "" : host.currentCity);
                }
            }
        }
    }
}
