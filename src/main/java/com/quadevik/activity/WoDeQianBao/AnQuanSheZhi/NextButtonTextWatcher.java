/*
 * Turns the next button of SheZhiHeZhaoHuiZhiFuMiMaActivity on as soon as its password field holds
 * text and off when the field is empty, swapping the background drawable and text colour to match.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * <p>
 * 输入文本发生监听
 *
 */
class NextButtonTextWatcher implements TextWatcher {
    final SheZhiHeZhaoHuiZhiFuMiMaActivity activity;

    NextButtonTextWatcher(SheZhiHeZhaoHuiZhiFuMiMaActivity ui) {
        activity = ui;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Runs on every edit, so pasting or deleting several characters at once gives the same result
     * as typing them one by one.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Logs only the length of the text, never the typed characters.
        LogUtils.logDebugFor(this, sequence.length() + "");

        // Any non-empty input enables the button; clearing the field greys it and disables it
        // again. Both setClickable and setEnabled are set to match the disabled state given in
        // initViews.
        if (sequence.length() > 0) {
        	// xia_yi_bu_btn with baise text is the active look; the _press drawable with huise
        	// text below is the inactive one.
        	activity.nextButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xia_yi_bu_btn));
        	activity.nextButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.baise));
        	activity.nextButton.setClickable(true);
        	activity.nextButton.setEnabled(true);
            // Returning here keeps the disable path below from undoing the enabled state.
            return;
        }
        activity.nextButton
          .setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xia_yi_bu_btn_press));
        activity.nextButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.huise));
        activity.nextButton.setClickable(false);
        activity.nextButton.setEnabled(false);
    }
}
