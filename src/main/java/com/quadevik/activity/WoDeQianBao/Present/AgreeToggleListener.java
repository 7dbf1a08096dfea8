/*
 * Flips the activity's agreeChecked flag on each click, swaps the button background between the on
 * and off drawables to match, then re-evaluates the send button.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.view.View;

/** 同意协议按钮切换 */
class AgreeToggleListener implements View.OnClickListener {
    final WoDeQianBaoPresentActivity activity;
    AgreeToggleListener(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (!activity.agreeChecked) {
            activity.agreeChecked = true;
            // Bounds are set to the drawable's minimum size before it becomes the background, the
            // same way resetForm does.
            activity.agreeOnDrawable.setBounds(0, 0, activity.agreeOnDrawable.getMinimumWidth(), activity.agreeOnDrawable.getMinimumHeight());
            activity.agreeButton.setBackgroundDrawable(activity.agreeOnDrawable);
        } else {
            activity.agreeChecked = false;
            activity.agreeOffDrawable.setBounds(0, 0, activity.agreeOffDrawable.getMinimumWidth(), activity.agreeOffDrawable.getMinimumHeight());
            activity.agreeButton.setBackgroundDrawable(activity.agreeOffDrawable);
        }
        // Unchecking disables sending, since updateSendButton requires agreeChecked.
        activity.updateSendButton();
    }
}
