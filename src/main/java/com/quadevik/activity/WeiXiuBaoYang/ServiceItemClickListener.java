/*
 * Opens the service provider detail screen for a tapped list row, passing its company id and sign
 * flag plus the activity's car id.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.FuWuShang.FuWuShangActivity;

class ServiceItemClickListener implements AdapterView.OnItemClickListener{
	
	final WeiXiuBaoYangActivity activity;
	
	ServiceItemClickListener(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position 0 opens nothing, and later rows map to dataList at position minus one, so row 1
		// opens dataList entry 0.
		if (position != 0) {
			Intent intent = new Intent(activity.context, FuWuShangActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("companyId", activity.dataList.get(position-1).get("companyId").toString());
			mBundle.putString("isSign", activity.dataList.get(position-1).get("isSign").toString());
			mBundle.putString("carId", activity.carId);
			intent.putExtras(mBundle);
			activity.startActivity(intent);
		}
	}
	
}
