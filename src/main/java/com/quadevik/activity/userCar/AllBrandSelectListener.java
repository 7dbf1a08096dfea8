package com.quadevik.activity.userCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.common.log.LogUtils;

/**
 * 选择全部品牌监听器
 *
 */
class AllBrandSelectListener implements View.OnClickListener {
    final XuanZePinPaiActivity activity;

    AllBrandSelectListener(XuanZePinPaiActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns "全部" under the "CarBrand" key with result code RESULT_OK. This is the same key
     * and code as a single brand pick.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("CarBrand", "全部");
        LogUtils.logDebug("XuanZePinPaiActivity", "onActivityResult_1" + "CarBrand = 全部" + " ;");
        Intent i = new Intent();
        i.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
