/*
 * Map-row click handler that opens LocationMapActivity with a title, showType 0, the company name
 * and the latitude and longitude strings as extras. Before any detail reply arrives, these values
 * are "", null and null.
 */
package com.quadevik.activity.FuWuShang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.LocationMapActivity;

class MapClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        MapClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

		public void onClick(View v) {
        	Intent Intent = new Intent(activity.context, LocationMapActivity.class);//跳转到地图
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "查看地图");
			bundle.putInt("showType", 0);
			bundle.putString("Company_Name", activity.companyName);//公司名称
			bundle.putString("Company_lat", activity.latitude);
			bundle.putString("Company_lon", activity.longitude);
			Intent.putExtras(bundle);
			activity.startActivity(Intent);
        }
}
