/*
 * Reacts to the gift checkbox of PayWayPopup. When it is ticked, this enables the gift layout,
 * shows the explanation text in colour C56 and reports the current giftTotal to the listener. When
 * it is unticked, this disables the layout and hands over to disableGift.
 */
package com.quadevik.popupwindow;

import android.view.View;
import android.widget.CompoundButton;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

class PaywayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    PaywayCheckedChangeListener(PayWayPopup inPopup) { it = inPopup; }
    final private PayWayPopup it;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly rather than the isChecked argument.
        if (it.giftUseCheckBox.isChecked()) {
            it.giftUseLayout.setEnabled(true);
            it.explainTv.setVisibility(View.VISIBLE);
            it.explainTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C56));
            if (it.listener != null) {
                it.listener.onGiftTotal(it.giftTotal);
            }
        } else {
            it.giftUseLayout.setEnabled(false);
            it.disableGift();
        }
    }
}
