/*
 * Cancels the activity's notOpenDialog when the bound view is tapped; cancelling also fires any
 * cancel listener set on that dialog.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

class ProductDetailCancelListener implements View.OnClickListener {

    final ShangPinXiangQingActivity activity;
    
    ProductDetailCancelListener(ShangPinXiangQingActivity productDetailActivity)
    {
         activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.notOpenDialog.cancel();
    }

}
