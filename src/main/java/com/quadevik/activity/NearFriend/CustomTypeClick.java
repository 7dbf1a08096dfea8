/*
 * Handles the custom option. It sets the 自定义 label, starts XuanZeCheLiangActivity with
 * mVisibleAllBtn set to 1, highlights option 3, closes the popup and reports the label.
 */
package com.quadevik.activity.NearFriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.userCar.XuanZeCheLiangActivity;

class CustomTypeClick implements View.OnClickListener {
    final CarFilterPopup popup;

    CustomTypeClick(CarFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.filterText.setText("自定义");
        Intent intent = new Intent(popup.context, XuanZeCheLiangActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mVisibleAllBtn", 1);
        intent.putExtras(bundle);
        popup.context.startActivity(intent);

        popup.highlightOption(3);
        popup.popupWindow.dismiss();
        popup.arrowView.setVisibility(View.INVISIBLE);
        // The listener runs after the activity has been started. CarFilterListener maps this label
        // to "4" and returns without loading.
        popup.listener.onResult("自定义");
    }
}
