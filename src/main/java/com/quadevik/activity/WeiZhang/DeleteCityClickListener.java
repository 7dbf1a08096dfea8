package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;

/**
 * 右键弹窗删除城市按钮 -- 点击监听器
 *
 */
class DeleteCityClickListener implements View.OnClickListener {

    final WeiZhangCheLiangNewJiLuActivity activity;

    DeleteCityClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }

    /**
     * With no cities left, the whole activity finishes instead of opening the dialog. Otherwise
     * the popup and its flag are cleared before CityDeletePopup is built.
     */
    @Override
    public void onClick(View v) {
        // 删除城市
        if (activity.cityList.size() < 1) {
            ToastUtils.showToast("已经没有可删除的查询城市！");
            activity.finish();
        } else {
            activity.rightPopupLayout.setVisibility(View.GONE);
            activity.rightPopup.setVisibility(View.GONE);
            activity.popupShown = false;
            activity.new CityDeletePopup(activity.context);
        }
    }}
