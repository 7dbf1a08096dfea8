/*
 * Opens the map screen for the order's shop, passing its name, coordinates, city and the currently
 * displayed address text in a bundle.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.LocationMapActivity;

class LocationMapClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    LocationMapClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(this.activity.context, LocationMapActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("Company_Name", this.activity.orderInfo.companyName);
        // Coordinates are passed as the strings held in OrderInfo, not as parsed numbers.
        localBundle.putString("Company_lon", this.activity.orderInfo.shopLongitude);
        localBundle.putString("Company_lat", this.activity.orderInfo.shopLatitude);
        localBundle.putString("Shop_city", this.activity.orderInfo.shopCity);
        // The title comes from the visible address view, trimmed, rather than from OrderInfo, so
        // it reflects whatever the activity last rendered.
        localBundle.putString("titleName", this.activity.addressText.getText().toString().trim());
        localBundle.putInt("showType", 1);
        intent.putExtras(localBundle);
        this.activity.startActivity(intent);
    }
}
