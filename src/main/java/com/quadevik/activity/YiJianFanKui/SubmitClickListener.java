/*
 * Forwards a tap on the submit button to the feedback screen with the current text of its feedback
 * field; the screen rejects empty or placeholder text before sending.
 */
package com.quadevik.activity.YiJianFanKui;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {

    final YiJianFanKuiActivity activity;

    SubmitClickListener(YiJianFanKuiActivity yijianfankuiactivity)
    {
    	super();
        activity = yijianfankuiactivity;
    }

    @Override
    public void onClick(View v) {
    	String message = activity.mFeedBackOption.getText().toString();

        activity.submitFeedback(message);
    }
}
