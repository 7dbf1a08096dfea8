/*
 * Handles a tap on a brand row. The brand name, first letter and icon name are read from the row's
 * view holder. The name and icon are stored in AppConfig, where the model tap later reads the
 * brand. The model list is rebuilt for that brand before the switcher advances to it.
 */
package com.quadevik.activity.userCar;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.AppConfig;

/**
 * 品牌选择点击监听器
 *
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final XuanZeCheLiangActivity activity;

    BrandItemClickListener(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XuanZeCheLiangActivity.ViewHolder holder = (XuanZeCheLiangActivity.ViewHolder) view.getTag();
        String letter = holder.firstLetter;
        String name = (String) holder.brand.getText();
        AppConfig.selectedBrandIcon = holder.imageName;
        AppConfig.selectedBrand = name;

        // 不等于空表示有缓存
        if (activity.modelItems == null) {
            activity.modelItems = (activity.buildModelItems(letter, name));
            activity.modelListView.setAdapter(activity.modelAdapter);
        } else {
            activity.modelItems.clear();
            activity.modelItems = (activity.buildModelItems(letter, name));
        }
        // 刷新车系列表
        activity.sideBarHandler.sendEmptyMessageDelayed(2, 0);
        //显示车系列表
        activity.switcher.showNext();
    }
}
