/*
 * Picks a payment way in PayWayPopup. It stores the tapped model's type and description and marks
 * each model with that type as selected and the rest as not. It turns the gift option off for type
 * 3 and on for any other type, then refreshes the list.
 */
package com.quadevik.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.popupwindow.model.PaywayModel;

class PaywayItemClickListener implements AdapterView.OnItemClickListener {
    PaywayItemClickListener(PayWayPopup inPopup) { it = inPopup; }
    final private PayWayPopup it;




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        PaywayModel paywayModel = it.payways.get(position);
        it.payType = paywayModel.getType();
        it.payDesc = paywayModel.getDesc();
        for (PaywayModel payway : it.payways) {
            payway.setSelected(it.payType == payway.getType());
            // This enable or disable step runs once per model in the list, with the same outcome
            // each time.
            if (it.payType == 3) {
                it.giftUseLayout.setEnabled(false);
                it.giftUseCheckBox.setEnabled(false);
                it.disableGift();

            } else {
                it.enableGift();
            }
        }

        it.payWayAdapter.notifyDataSetChanged();
    }



}
