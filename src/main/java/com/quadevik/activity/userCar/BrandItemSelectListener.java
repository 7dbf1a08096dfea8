package com.quadevik.activity.userCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.common.log.LogUtils;

/**
 * 品牌列表项点击监听器
 *
 */
class BrandItemSelectListener implements AdapterView.OnItemClickListener {
    final XuanZePinPaiActivity activity;

    BrandItemSelectListener(XuanZePinPaiActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the tapped row's brand name under "CarBrand" with result code RESULT_OK. The
     * name is read from the view holder, not from position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        XuanZePinPaiActivity.ViewHolder holder = (XuanZePinPaiActivity.ViewHolder) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("CarBrand", holder.brandName.getText().toString());
        LogUtils.logDebug("XuanZePinPaiActivity",
                "onActivityResult_2"+ "CarBrand = " + holder.brandName.getText().toString() + ";");
        Intent i = new Intent();
        i.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
