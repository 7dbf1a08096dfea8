/*
 * Handles message 1 on the city-list screen. It chooses between the empty view and the list, then
 * builds a fresh CityAdapter and attaches it to the list view.
 */
package com.quadevik.activity.WeiZhang;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class CityListHandler extends BaseHandler {
	final WeiZhangCheLiangNewJiLuChengShiActivity activity;

	CityListHandler(WeiZhangCheLiangNewJiLuChengShiActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The empty view shows when either the city list or the record groups are empty, even
			// if the other one has entries.
			if (activity.cityList.size() == 0 || activity.recordGroups.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.INVISIBLE);
			} else {
				activity.emptyView.setVisibility(View.INVISIBLE);
				activity.listView.setVisibility(View.VISIBLE);
			}
			activity.adapter = activity.new CityAdapter(activity.context);
			activity.listView.setAdapter(activity.adapter);
			break;
		default:
			break;
		}
	}
}
