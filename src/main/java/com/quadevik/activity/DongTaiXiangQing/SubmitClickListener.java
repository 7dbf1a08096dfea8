/*
 * Send-button handler. If an image is open, the click only closes it. Otherwise it hides the soft
 * keyboard and calls loadWeiboDetail, whose loader then reads the input and submits the comment.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(DongTaiXiangQingActivity activity) {
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;
    
    @Override
    public void onClick(View v) {
        if (!this.activity.closeImages()) {
            InputMethodManager imm = (InputMethodManager) this.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 执行加载详情数据
            this.activity.loadWeiboDetail();
        }
    }
}
