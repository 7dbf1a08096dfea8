/*
 * Click listener that opens LocationMapActivity for an OilPricePopup's station, passing a title,
 * showType 1, the station's name, longitude, latitude and address, and the current city from
 * LocationInfo.
 */
package com.quadevik.popupwindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.location.LocationInfo;

/**
 * 商家地址点击监听器
 * 
 *
 */
class ShopAddressClickListener implements View.OnClickListener
{

    ShopAddressClickListener(OilPricePopup oilpricePopup)
    {
        super();
        this.owner = oilpricePopup;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(QuadevikApplication.getInstance(), LocationMapActivity.class);
        Bundle bunlde = new Bundle();
        bunlde.putString("titleName", "商家地址");
        bunlde.putInt("showType", 1);
        bunlde.putString("Company_Name", owner.station.getName());
        bunlde.putString("Company_lon", owner.station.getLongitude());
        bunlde.putString("Company_lat", owner.station.getLatitude());
        bunlde.putString("Shop_city", LocationInfo.city);
        bunlde.putString("Shop_address", owner.station.getAddress());
        intent.putExtras(bunlde);
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QuadevikApplication.getInstance().startActivity(intent);
    }

    /** 宿主的引用 */
    final OilPricePopup owner;

}
