/*
 * Handles a tap on a model row. It stores the row's name and image address in AppConfig, then
 * returns that model and the brand saved by the earlier brand tap under carBrand and carType.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.AppConfig;

/**
 * 车型选择点击监听器
 *
 */
class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final XuanZeCheLiangActivity activity;

    CarTypeItemClickListener(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        XuanZeCheLiangActivity.ViewHolder holder = (XuanZeCheLiangActivity.ViewHolder) view.getTag();
        String type = (String) holder.brand.getText();
        AppConfig.selectedModel = type;
        AppConfig.selectedModelIcon = holder.imageUrl;
        Intent data = new Intent();
        data.putExtra("carBrand", AppConfig.selectedBrand);
        data.putExtra("carType", AppConfig.selectedModel);
        // The result code is 11, not RESULT_OK, so the caller has to test for 11.
        activity.setResult(11, data);
        activity.finish();

    }
}
