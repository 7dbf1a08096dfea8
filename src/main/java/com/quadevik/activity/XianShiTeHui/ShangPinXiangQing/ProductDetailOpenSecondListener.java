/*
 * Same as the first-item listener but uses index 1 of itemIds and serviceTypes, with the current
 * shopId. Both arrays need at least two entries, or the tap throws ArrayIndexOutOfBoundsException.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

class ProductDetailOpenSecondListener implements View.OnClickListener {

    final ShangPinXiangQingActivity activity;
    
    ProductDetailOpenSecondListener(ShangPinXiangQingActivity productDetailActivity)
    {
         activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,ShangPinXiangQingActivity.class);
        intent.putExtra("id",activity.itemIds[1]);
        intent.putExtra("serviceType",activity.serviceTypes[1]);
        intent.putExtra("shopId",activity.shopId);
        activity.startActivity(intent);
    }

}
