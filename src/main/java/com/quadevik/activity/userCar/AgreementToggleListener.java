/*
 * Flips the host activity's agreement state on each tap and keeps three things in step with it:
 * the enabled flag, the agreement icon and the commit button.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 同意协议 行为监听器
 *
 */
class AgreementToggleListener implements View.OnClickListener {
    final StartMarkActivity activity;

    AgreementToggleListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Turning it off swaps in the stroke background and disables the commit button, and
        // turning it on swaps in the other background and enables it. The commit button is
        // clickable only while enabled is true.
        if (activity.enabled) {// 原来同意
            activity.enabled = false;
            activity.agreeButton.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_no));
            activity.commitButton.setBackgroundResource(R.drawable.bg_shape_stroke_hui);
            activity.commitButton.setEnabled(false);
        } else {// 原来不同意
            activity.enabled = true;
            activity.commitButton.setBackgroundResource(R.drawable.bg_shape_delete_c2);
            activity.commitButton.setEnabled(true);
            activity.agreeButton.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_ok));
        }
    }
}
