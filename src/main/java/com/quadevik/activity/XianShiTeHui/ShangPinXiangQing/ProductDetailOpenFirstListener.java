/*
 * Opens another product detail screen for the first related item. The intent carries index 0 of
 * itemIds and serviceTypes under "id" and "serviceType", and the current shopId under "shopId".
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

class ProductDetailOpenFirstListener implements View.OnClickListener {

    final ShangPinXiangQingActivity activity;
    
    ProductDetailOpenFirstListener(ShangPinXiangQingActivity productDetailActivity)
    {
         activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,ShangPinXiangQingActivity.class);
        intent.putExtra("id",activity.itemIds[0]);
        intent.putExtra("serviceType",activity.serviceTypes[0]);
        intent.putExtra("shopId",activity.shopId);
        activity.startActivity(intent);
    }

}
