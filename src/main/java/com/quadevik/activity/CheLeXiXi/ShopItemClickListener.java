/*
 * Opens the shop detail screen, XiCheDianXiangQingActivity, for a tapped row of the shop list.
 * serviceAvailable decides the extras and is itself sent as ZhiChiCity. When it is false, the
 * shop's city, name, address, phone and coordinates are copied from the row map. When it is true,
 * the shopId, the non-empty prices and the current car-type index are sent.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.common.log.LogUtils;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final CheLeXiXiActivity activity;

    ShopItemClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> p, View view, int pos, long id) {
        // pos indexes the activity's shopList, which ShopListCallback sets. A tap with no list, or
        // at a position beyond its end, opens nothing.
        if ((activity.shopList != null) && (activity.shopList.size() > pos)) {
            Intent i = new Intent(activity, XiCheDianXiangQingActivity.class);
            Bundle bundle = new Bundle();

            bundle.putBoolean("ZhiChiCity", activity.serviceAvailable);
            if (!activity.serviceAvailable) {
                // Every key read in this branch must be present in the row map. Calling toString
                // on a missing one throws NullPointerException.
                bundle.putString("City", activity.shopList.get(pos).get("city").toString());
                bundle.putString("CompanyName", activity.shopList.get(pos).get("shopName").toString());
                bundle.putString("Address", activity.shopList.get(pos).get("address").toString());
                bundle.putString("Phone", activity.shopList.get(pos).get("phoneNum").toString());
                bundle.putString("Latitude", activity.shopList.get(pos).get("latitude").toString());
                bundle.putString("Longitude", activity.shopList.get(pos).get("longitude").toString());
            } else {
                bundle.putString("shopId", activity.shopList.get(pos).get("shopId").toString());
                // A price is added only when its text is non-empty. An origPrice of "" leaves
                // yuanJia out of the bundle, while "25" is sent as "25".
                if (activity.shopList.get(pos).get("origPrice").toString().length() > 0)
                    bundle.putString("yuanJia", activity.shopList.get(pos).get("origPrice").toString());
                if (activity.shopList.get(pos).get("price").toString().length() > 0)
                    bundle.putString("xianJia", activity.shopList.get(pos).get("price").toString());
                // The car-type index is sent as an int, unlike the string values above.
                bundle.putInt("xiCheType", activity.carTypeIndex);
            }

            LogUtils.logDebugFor(this, "bundle = " + bundle + ";");

            i.putExtras(bundle);
            activity.startActivity(i);
        }
    }
}
